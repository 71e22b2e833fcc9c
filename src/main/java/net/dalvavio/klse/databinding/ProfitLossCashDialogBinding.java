/*
 * Binds the profit_loss_cash_dialog layout: a LinearLayout with one EditText and two TextViews.
 * The inflate overloads build the view tree and pass it to bind, which looks each child up by id
 * once and creates the binding only when all three are present. Callers then read and fill these
 * views through the public fields.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ProfitLossCashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputCashValue;

  @NonNull
  public final TextView labelPortfolioName;

  @NonNull
  public final TextView textViewCashValue;

  private ProfitLossCashDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputCashValue, @NonNull TextView labelPortfolioName,
      @NonNull TextView textViewCashValue) {
    this.rootView = rootView;
    this.inputCashValue = inputCashValue;
    this.labelPortfolioName = labelPortfolioName;
    this.textViewCashValue = textViewCashValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitLossCashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitLossCashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params to the root;
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.profit_loss_cash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitLossCashDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id on the first
    // missing view and skips the remaining lookups.
    missingId: {
      id = R.id.inputCashValue;
      EditText inputCashValue = ViewBindings.findChildViewById(rootView, id);
      if (inputCashValue == null) {
        break missingId;
      }

      id = R.id.label_portfolio_name;
      TextView labelPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (labelPortfolioName == null) {
        break missingId;
      }

      id = R.id.textViewCashValue;
      TextView textViewCashValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCashValue == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new ProfitLossCashDialogBinding((LinearLayout) rootView, inputCashValue,
          labelPortfolioName, textViewCashValue);
    }
    // For example, a missing label_portfolio_name gives a message ending in a name of the form
    // package:id/label_portfolio_name, and textViewCashValue is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
