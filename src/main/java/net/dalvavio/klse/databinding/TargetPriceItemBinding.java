/*
 * Wraps the target_price_item layout so callers reach its root and ten child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and hand it
 * to bind. bind resolves each child by ID and is the only caller of the private constructor, so
 * every field is non-null once a binding exists. bind can also be called directly on a view that
 * was inflated elsewhere. If any required child is absent, no binding is created and an exception
 * names the first missing ID.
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

public final class TargetPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself for this field rather than searching for
   * it by ID.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView alertPrices;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView labelOpen;

  @NonNull
  public final TextView labelTargetPrice;

  @NonNull
  public final TextView openPrice;

  @NonNull
  public final TextView priceDiff;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sVolume;

  @NonNull
  public final TextView source;

  /**
   * Filled from the view whose ID is target_price, the one lookup whose ID spelling differs from
   * its field name.
   */
  @NonNull
  public final TextView targetPrice;

  private TargetPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull TextView alertPrices, @NonNull TextView date,
      @NonNull TextView labelOpen, @NonNull TextView labelTargetPrice,
      @NonNull TextView openPrice, @NonNull TextView priceDiff,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView sVolume, @NonNull TextView source,
      @NonNull TextView targetPrice) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.alertPrices = alertPrices;
    this.date = date;
    this.labelOpen = labelOpen;
    this.labelTargetPrice = labelTargetPrice;
    this.openPrice = openPrice;
    this.priceDiff = priceDiff;
    this.relativeLayout1 = relativeLayout1;
    this.sVolume = sVolume;
    this.source = source;
    this.targetPrice = targetPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent; the
    // parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.target_price_item, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes null with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetPriceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast throws ClassCastException if the view passed in is not a LinearLayout, before
      // any child lookup happens.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.alertPrices;
      TextView alertPrices = ViewBindings.findChildViewById(rootView, id);
      if (alertPrices == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.labelOpen;
      TextView labelOpen = ViewBindings.findChildViewById(rootView, id);
      if (labelOpen == null) {
        break missingId;
      }

      id = R.id.labelTargetPrice;
      TextView labelTargetPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelTargetPrice == null) {
        break missingId;
      }

      id = R.id.openPrice;
      TextView openPrice = ViewBindings.findChildViewById(rootView, id);
      if (openPrice == null) {
        break missingId;
      }

      id = R.id.priceDiff;
      TextView priceDiff = ViewBindings.findChildViewById(rootView, id);
      if (priceDiff == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.sVolume;
      TextView sVolume = ViewBindings.findChildViewById(rootView, id);
      if (sVolume == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.target_price;
      TextView targetPrice = ViewBindings.findChildViewById(rootView, id);
      if (targetPrice == null) {
        break missingId;
      }

      return new TargetPriceItemBinding((LinearLayout) rootView, LinearLayout01, alertPrices, date,
          labelOpen, labelTargetPrice, openPrice, priceDiff, relativeLayout1, sVolume, source,
          targetPrice);
    }
    // Reached only by a break, while id still holds the ID whose lookup returned null; a layout
    // lacking both priceDiff and source reports priceDiff, because lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
