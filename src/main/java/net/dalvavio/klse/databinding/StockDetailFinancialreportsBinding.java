/*
 * Binds the stock_detail_financialreports layout to typed fields. The inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind looks up a ListView, a TextView
 * and a TextViewAnimator by id, and builds the object only when all three exist. Callers can
 * inflate a new tree or bind one that already exists.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.TextViewAnimator;

public final class StockDetailFinancialreportsBinding implements ViewBinding {
  /**
   * Top of the tree that holds the other fields; getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listViewReports;

  @NonNull
  public final TextView textNotFound;

  @NonNull
  public final TextViewAnimator textViewSwitch;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private StockDetailFinancialreportsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewReports, @NonNull TextView textNotFound,
      @NonNull TextViewAnimator textViewSwitch) {
    this.rootView = rootView;
    this.listViewReports = listViewReports;
    this.textNotFound = textNotFound;
    this.textViewSwitch = textViewSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailFinancialreportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailFinancialreportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a given parent only supplies layout params and the add
    // happens below; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_detail_financialreports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailFinancialreportsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so the first null breaks out with id still on that
    // view. If listViewReports is found but textNotFound is not, the error names textNotFound and
    // textViewSwitch is never searched.
    missingId: {
      id = R.id.listViewReports;
      ListView listViewReports = ViewBindings.findChildViewById(rootView, id);
      if (listViewReports == null) {
        break missingId;
      }

      id = R.id.textNotFound;
      TextView textNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textNotFound == null) {
        break missingId;
      }

      id = R.id.textViewSwitch;
      TextViewAnimator textViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitch == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new StockDetailFinancialreportsBinding((RelativeLayout) rootView, listViewReports,
          textNotFound, textViewSwitch);
    }
    // Reached only through a break; getResourceName gives the full resource name of the id, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
