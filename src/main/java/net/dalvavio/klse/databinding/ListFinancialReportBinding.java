/*
 * Binds list_financial_report, whose root is a RelativeLayout, to eleven TextView fields: five
 * labels and six values. inflate turns the resource into a view tree and hands its root to bind.
 * bind resolves each child by ID in field order and breaks out at the first one absent. The
 * exception it then throws names that ID; otherwise the private constructor stores the references.
 * Unlike the LinearLayout rows beside it, this binding has no centerView or textPlNetChange, so
 * code moving between layouts must not assume those fields.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ListFinancialReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelEPS;

  @NonNull
  public final TextView labelEarn;

  @NonNull
  public final TextView labelNTA;

  @NonNull
  public final TextView labelQuarter;

  @NonNull
  public final TextView labelRevenue;

  @NonNull
  public final TextView textEPS;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final TextView textFinancialDate;

  @NonNull
  public final TextView textNTA;

  @NonNull
  public final TextView textQuarter;

  @NonNull
  public final TextView textRevenue;

  /**
   * Private, so instances exist only after bind has found all eleven text views.
   */
  private ListFinancialReportBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelEPS,
      @NonNull TextView labelEarn, @NonNull TextView labelNTA, @NonNull TextView labelQuarter,
      @NonNull TextView labelRevenue, @NonNull TextView textEPS, @NonNull TextView textEarn,
      @NonNull TextView textFinancialDate, @NonNull TextView textNTA,
      @NonNull TextView textQuarter, @NonNull TextView textRevenue) {
    this.rootView = rootView;
    this.labelEPS = labelEPS;
    this.labelEarn = labelEarn;
    this.labelNTA = labelNTA;
    this.labelQuarter = labelQuarter;
    this.labelRevenue = labelRevenue;
    this.textEPS = textEPS;
    this.textEarn = textEarn;
    this.textFinancialDate = textFinancialDate;
    this.textNTA = textNTA;
    this.textQuarter = textQuarter;
    this.textRevenue = textRevenue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFinancialReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no parent layout params and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFinancialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view as the layout root for bind; true would
    // return parent.
    View root = inflater.inflate(R.layout.list_financial_report, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFinancialReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id holding the absent child's ID; reaching
    // the return means none was absent.
    missingId: {
      id = R.id.labelEPS;
      TextView labelEPS = ViewBindings.findChildViewById(rootView, id);
      if (labelEPS == null) {
        break missingId;
      }

      id = R.id.labelEarn;
      TextView labelEarn = ViewBindings.findChildViewById(rootView, id);
      if (labelEarn == null) {
        break missingId;
      }

      id = R.id.labelNTA;
      TextView labelNTA = ViewBindings.findChildViewById(rootView, id);
      if (labelNTA == null) {
        break missingId;
      }

      id = R.id.labelQuarter;
      TextView labelQuarter = ViewBindings.findChildViewById(rootView, id);
      if (labelQuarter == null) {
        break missingId;
      }

      id = R.id.labelRevenue;
      TextView labelRevenue = ViewBindings.findChildViewById(rootView, id);
      if (labelRevenue == null) {
        break missingId;
      }

      id = R.id.textEPS;
      TextView textEPS = ViewBindings.findChildViewById(rootView, id);
      if (textEPS == null) {
        break missingId;
      }

      id = R.id.textEarn;
      TextView textEarn = ViewBindings.findChildViewById(rootView, id);
      if (textEarn == null) {
        break missingId;
      }

      // textFinancialDate is checked after textEarn, so a layout missing both reports textEarn
      // first.
      id = R.id.textFinancialDate;
      TextView textFinancialDate = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialDate == null) {
        break missingId;
      }

      id = R.id.textNTA;
      TextView textNTA = ViewBindings.findChildViewById(rootView, id);
      if (textNTA == null) {
        break missingId;
      }

      id = R.id.textQuarter;
      TextView textQuarter = ViewBindings.findChildViewById(rootView, id);
      if (textQuarter == null) {
        break missingId;
      }

      id = R.id.textRevenue;
      TextView textRevenue = ViewBindings.findChildViewById(rootView, id);
      if (textRevenue == null) {
        break missingId;
      }

      // The cast follows all eleven lookups, so a root of another type fails with
      // ClassCastException instead of the missing-ID message.
      return new ListFinancialReportBinding((RelativeLayout) rootView, labelEPS, labelEarn,
          labelNTA, labelQuarter, labelRevenue, textEPS, textEarn, textFinancialDate, textNTA,
          textQuarter, textRevenue);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
