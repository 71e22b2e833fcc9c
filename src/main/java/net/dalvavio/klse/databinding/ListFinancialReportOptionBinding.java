/*
 * Keeps typed references to the two buttons of the financial report option layout. Both `inflate`
 * overloads build the layout and hand its root to `bind`, which looks up each button by id and
 * casts the root to LinearLayout. If either button is missing, binding stops with a
 * NullPointerException.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * ViewBinding for list_financial_report_option.xml
 */
public final class ListFinancialReportOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAnnual;

  @NonNull
  public final Button buttonQuarter;

  private ListFinancialReportOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAnnual, @NonNull Button buttonQuarter) {
    this.rootView = rootView;
    this.buttonAnnual = buttonAnnual;
    this.buttonQuarter = buttonQuarter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFinancialReportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is left unattached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFinancialReportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, so the returned view is the root rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_financial_report_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFinancialReportOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAnnual;
      Button buttonAnnual = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnnual == null) {
        break missingId;
      }

      id = R.id.buttonQuarter;
      Button buttonQuarter = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuarter == null) {
        break missingId;
      }

      return new ListFinancialReportOptionBinding((LinearLayout) rootView, buttonAnnual,
          buttonQuarter);
    }
    // id still holds the button id checked last, so the message names the missing one; if
    // buttonAnnual is missing, buttonQuarter is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
