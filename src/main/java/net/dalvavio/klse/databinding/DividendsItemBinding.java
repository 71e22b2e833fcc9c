/*
 * Inflates or wraps the dividends_item layout, whose root is a LinearLayout, and exposes eleven
 * views from it. One field, LinearLayout01, is the root itself rather than a looked-up child. The
 * other ten are resolved by ID in bind. As in the other bindings here, the inflate overloads
 * create the tree and delegate to bind, and bind either returns a fully populated instance or
 * throws, naming the first missing view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class DividendsItemBinding implements ViewBinding {
  /**
   * The same object as LinearLayout01, since bind passes the one root view for both constructor
   * arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by ID: bind sets it from the root cast to LinearLayout, so it cannot be
   * reported as missing.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView entitlementSubject;

  @NonNull
  public final TextView exDate;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final TextView labelEx;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textFinancialYear;

  @NonNull
  public final LinearLayout viewFinancialYear;

  private DividendsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull TextView amount, @NonNull TextView date,
      @NonNull TextView entitlementSubject, @NonNull TextView exDate,
      @NonNull TextView indicator, @NonNull TextView labelEx, @NonNull TextView paymentDate,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView textFinancialYear,
      @NonNull LinearLayout viewFinancialYear) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.amount = amount;
    this.date = date;
    this.entitlementSubject = entitlementSubject;
    this.exDate = exDate;
    this.indicator = indicator;
    this.labelEx = labelEx;
    this.paymentDate = paymentDate;
    this.relativeLayout1 = relativeLayout1;
    this.textFinancialYear = textFinancialYear;
    this.viewFinancialYear = viewFinancialYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the root returned by inflate be the layout's own
    // LinearLayout, which bind then casts.
    View root = inflater.inflate(R.layout.dividends_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividendsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout LinearLayout011 = (LinearLayout) rootView;

      // Lookups then proceed in declaration order; the first one that returns null breaks out with
      // id set to its ID, so if both ex_date and payment_date are absent, ex_date is the one
      // reported.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.entitlement_subject;
      TextView entitlementSubject = ViewBindings.findChildViewById(rootView, id);
      if (entitlementSubject == null) {
        break missingId;
      }

      id = R.id.ex_date;
      TextView exDate = ViewBindings.findChildViewById(rootView, id);
      if (exDate == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.labelEx;
      TextView labelEx = ViewBindings.findChildViewById(rootView, id);
      if (labelEx == null) {
        break missingId;
      }

      id = R.id.payment_date;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.text_financial_year;
      TextView textFinancialYear = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialYear == null) {
        break missingId;
      }

      id = R.id.view_financial_year;
      LinearLayout viewFinancialYear = ViewBindings.findChildViewById(rootView, id);
      if (viewFinancialYear == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the same root object fills both the private
      // root and LinearLayout01.
      return new DividendsItemBinding((LinearLayout) rootView, LinearLayout011, amount, date,
          entitlementSubject, exDate, indicator, labelEx, paymentDate, relativeLayout1,
          textFinancialYear, viewFinancialYear);
    }
    // id is the ID of the failed lookup; getResourceName gives its full name, such as one of the
    // form package:id/amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
