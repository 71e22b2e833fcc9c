/*
 * Inflates or wraps the dividend_item layout, whose root is a LinearLayout, and keeps direct
 * references to its eight TextView children so callers can fill them without repeated lookups.
 * Both inflate overloads end in bind, which also serves a view inflated elsewhere, such as a
 * recycled list row. bind resolves every child by ID before it constructs the object, so an
 * instance exists only when all eight views were found, and otherwise it throws.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class DividendItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind fills it by casting the view it is given, so that
   * view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelPay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAnnouncedDate;

  @NonNull
  public final TextView tvEntitlementDescription;

  @NonNull
  public final TextView tvExDate;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaymentDate;

  private DividendItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelPay,
      @NonNull TextView tvAmount, @NonNull TextView tvAnnouncedDate,
      @NonNull TextView tvEntitlementDescription, @NonNull TextView tvExDate,
      @NonNull TextView tvIndicator, @NonNull TextView tvName, @NonNull TextView tvPaymentDate) {
    this.rootView = rootView;
    this.labelPay = labelPay;
    this.tvAmount = tvAmount;
    this.tvAnnouncedDate = tvAnnouncedDate;
    this.tvEntitlementDescription = tvEntitlementDescription;
    this.tvExDate = tvExDate;
    this.tvIndicator = tvIndicator;
    this.tvName = tvName;
    this.tvPaymentDate = tvPaymentDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root itself, not the parent, is returned
    // and handed to bind; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dividend_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividendItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // throw below, with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.label_pay;
      TextView labelPay = ViewBindings.findChildViewById(rootView, id);
      if (labelPay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAnnouncedDate;
      TextView tvAnnouncedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncedDate == null) {
        break missingId;
      }

      id = R.id.tvEntitlementDescription;
      TextView tvEntitlementDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEntitlementDescription == null) {
        break missingId;
      }

      id = R.id.tvExDate;
      TextView tvExDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExDate == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DividendItemBinding((LinearLayout) rootView, labelPay, tvAmount, tvAnnouncedDate,
          tvEntitlementDescription, tvExDate, tvIndicator, tvName, tvPaymentDate);
    }
    // Turns the failed ID into its full resource name, so a missing tvAmount is reported in the
    // form package:id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
