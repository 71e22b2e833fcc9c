/*
 * Binds the stock_detail_reports layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds seven children by id, among them a TableLayout with a TableRow
 * header, a ScrollView, a TextViewAnimator and a plain View. The object is built only when all
 * seven are present. If any is missing, bind throws an error naming the first id it could not
 * find, in the order of the fields.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.TextViewAnimator;

public final class StockDetailReportsBinding implements ViewBinding {
  /**
   * Top of the bound tree; all seven public views are found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout TableReports;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final ScrollView scrollViewReports;

  /**
   * Typed as plain View, so the layout may use any view class under this id and the lookup still
   * succeeds.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final TableRow tableHeader;

  @NonNull
  public final TextView textViewRotate;

  @NonNull
  public final TextViewAnimator textViewSwitch;

  /**
   * Private, so every instance comes from bind, which has already checked all seven views for
   * null.
   */
  private StockDetailReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout TableReports, @NonNull RelativeLayout relativeLayout4,
      @NonNull ScrollView scrollViewReports, @NonNull View strut, @NonNull TableRow tableHeader,
      @NonNull TextView textViewRotate, @NonNull TextViewAnimator textViewSwitch) {
    this.rootView = rootView;
    this.TableReports = TableReports;
    this.relativeLayout4 = relativeLayout4;
    this.scrollViewReports = scrollViewReports;
    this.strut = strut;
    this.tableHeader = tableHeader;
    this.textViewRotate = textViewRotate;
    this.textViewSwitch = textViewSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false literal stops the inflater from attaching the view; a given parent only sets the
    // root's layout params. When attachToParent is true, parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.stock_detail_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailReportsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if TableReports, relativeLayout4 and scrollViewReports are found but strut is absent, the
    // error names strut, and tableHeader, textViewRotate and textViewSwitch are never looked up.
    missingId: {
      id = R.id.TableReports;
      TableLayout TableReports = ViewBindings.findChildViewById(rootView, id);
      if (TableReports == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.scrollViewReports;
      ScrollView scrollViewReports = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewReports == null) {
        break missingId;
      }

      id = R.id.strut;
      View strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.tableHeader;
      TableRow tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.textViewRotate;
      TextView textViewRotate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRotate == null) {
        break missingId;
      }

      id = R.id.textViewSwitch;
      TextViewAnimator textViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitch == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new StockDetailReportsBinding((RelativeLayout) rootView, TableReports, relativeLayout4,
          scrollViewReports, strut, tableHeader, textViewRotate, textViewSwitch);
    }
    // Reached only by break; the full resource name in the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
