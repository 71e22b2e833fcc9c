/*
 * Binds list_financial_report_annual, a LinearLayout row with an ImageView and several text views,
 * to typed fields. inflate turns the resource into a view tree and hands its root to bind. bind
 * looks up eight children by ID, stops at the first absent one, and otherwise builds the binding
 * through the private constructor.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ListFinancialReportAnnualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerView;

  /**
   * Found through the underscored resource ID image_report, although the field is camel case.
   */
  @NonNull
  public final ImageView imageReport;

  @NonNull
  public final TextView labelEarn;

  @NonNull
  public final TextView labelRevenue;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final TextView textFinancialDate;

  @NonNull
  public final TextView textPlNetChange;

  @NonNull
  public final TextView textRevenue;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private ListFinancialReportAnnualBinding(@NonNull LinearLayout rootView, @NonNull View centerView,
      @NonNull ImageView imageReport, @NonNull TextView labelEarn, @NonNull TextView labelRevenue,
      @NonNull TextView textEarn, @NonNull TextView textFinancialDate,
      @NonNull TextView textPlNetChange, @NonNull TextView textRevenue) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.imageReport = imageReport;
    this.labelEarn = labelEarn;
    this.labelRevenue = labelRevenue;
    this.textEarn = textEarn;
    this.textFinancialDate = textFinancialDate;
    this.textPlNetChange = textPlNetChange;
    this.textRevenue = textRevenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFinancialReportAnnualBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFinancialReportAnnualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout's root rather than parent, even when the
    // caller asked to attach.
    View root = inflater.inflate(R.layout.list_financial_report_annual, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFinancialReportAnnualBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block with id naming the absent child; only a complete pass returns a
    // binding.
    missingId: {
      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.image_report;
      ImageView imageReport = ViewBindings.findChildViewById(rootView, id);
      if (imageReport == null) {
        break missingId;
      }

      id = R.id.labelEarn;
      TextView labelEarn = ViewBindings.findChildViewById(rootView, id);
      if (labelEarn == null) {
        break missingId;
      }

      id = R.id.labelRevenue;
      TextView labelRevenue = ViewBindings.findChildViewById(rootView, id);
      if (labelRevenue == null) {
        break missingId;
      }

      id = R.id.textEarn;
      TextView textEarn = ViewBindings.findChildViewById(rootView, id);
      if (textEarn == null) {
        break missingId;
      }

      id = R.id.textFinancialDate;
      TextView textFinancialDate = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialDate == null) {
        break missingId;
      }

      id = R.id.textPlNetChange;
      TextView textPlNetChange = ViewBindings.findChildViewById(rootView, id);
      if (textPlNetChange == null) {
        break missingId;
      }

      id = R.id.textRevenue;
      TextView textRevenue = ViewBindings.findChildViewById(rootView, id);
      if (textRevenue == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root raises ClassCastException after all
      // eight lookups succeed.
      return new ListFinancialReportAnnualBinding((LinearLayout) rootView, centerView, imageReport,
          labelEarn, labelRevenue, textEarn, textFinancialDate, textPlNetChange, textRevenue);
    }
    // getResourceName gives the full resource name, so if both textEarn and textRevenue are absent
    // the message names textEarn, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
