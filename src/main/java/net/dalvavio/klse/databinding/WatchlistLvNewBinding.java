/*
 * Holds typed references to the views of the watchlist_lv_new layout, so callers can reach its
 * price, volume, alert and icon views without repeated id lookups. Either inflate method builds
 * the view tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order and builds an instance only when every lookup succeeds. Otherwise it throws, naming the
 * first missing id. Every field is final and set once in the private constructor, so an instance
 * reflects a single bound tree.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WatchlistLvNewBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind obtains it by casting the passed view, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root view itself instead of searching for it among the
   * children.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView alertAlerted;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final TextView alertPrices;

  @NonNull
  public final TextView alertWaiting;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgNote;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final TextView priceBidAsk;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sChanges;

  @NonNull
  public final TextView sName;

  @NonNull
  public final ConstraintLayout sNameContainer;

  @NonNull
  public final TextView sPrice;

  @NonNull
  public final TextView sVolume;

  @NonNull
  public final TextView volBuy;

  @NonNull
  public final TextView volSell;

  @NonNull
  public final TextView volSeparator;

  /**
   * Private, so instances come only from bind, after each of its lookups has returned non-null;
   * the arguments are stored unchanged.
   */
  private WatchlistLvNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView alertAlerted, @NonNull LinearLayout alertLayout,
      @NonNull TextView alertPrices, @NonNull TextView alertWaiting, @NonNull ImageView imgAlert,
      @NonNull ImageView imgNote, @NonNull ImageView imgPin, @NonNull TextView priceBidAsk,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView sChanges, @NonNull TextView sName,
      @NonNull ConstraintLayout sNameContainer, @NonNull TextView sPrice,
      @NonNull TextView sVolume, @NonNull TextView volBuy, @NonNull TextView volSell,
      @NonNull TextView volSeparator) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.alertAlerted = alertAlerted;
    this.alertLayout = alertLayout;
    this.alertPrices = alertPrices;
    this.alertWaiting = alertWaiting;
    this.imgAlert = imgAlert;
    this.imgNote = imgNote;
    this.imgPin = imgPin;
    this.priceBidAsk = priceBidAsk;
    this.relativeLayout1 = relativeLayout1;
    this.sChanges = sChanges;
    this.sName = sName;
    this.sNameContainer = sNameContainer;
    this.sPrice = sPrice;
    this.sVolume = sVolume;
    this.volBuy = volBuy;
    this.volSell = volSell;
    this.volSeparator = volSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistLvNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root are not resolved
    // against a parent, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistLvNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params here. With true, inflate would return parent, and bind would receive the wrong root.
    // Attachment is done separately by addView below.
    View root = inflater.inflate(R.layout.watchlist_lv_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistLvNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // A root of any other type makes this cast throw ClassCastException before any child lookup
      // runs.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first null. For example, if alert_alerted is
      // found but alert_layout is not, the block exits with id equal to R.id.alert_layout, and the
      // fifteen later ids are never checked.
      id = R.id.alert_alerted;
      TextView alertAlerted = ViewBindings.findChildViewById(rootView, id);
      if (alertAlerted == null) {
        break missingId;
      }

      id = R.id.alert_layout;
      LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.alert_prices;
      TextView alertPrices = ViewBindings.findChildViewById(rootView, id);
      if (alertPrices == null) {
        break missingId;
      }

      id = R.id.alert_waiting;
      TextView alertWaiting = ViewBindings.findChildViewById(rootView, id);
      if (alertWaiting == null) {
        break missingId;
      }

      id = R.id.img_alert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_note;
      ImageView imgNote = ViewBindings.findChildViewById(rootView, id);
      if (imgNote == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.price_bid_ask;
      TextView priceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (priceBidAsk == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.s_changes;
      TextView sChanges = ViewBindings.findChildViewById(rootView, id);
      if (sChanges == null) {
        break missingId;
      }

      id = R.id.s_name;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.s_name_container;
      ConstraintLayout sNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (sNameContainer == null) {
        break missingId;
      }

      id = R.id.s_price;
      TextView sPrice = ViewBindings.findChildViewById(rootView, id);
      if (sPrice == null) {
        break missingId;
      }

      id = R.id.s_volume;
      TextView sVolume = ViewBindings.findChildViewById(rootView, id);
      if (sVolume == null) {
        break missingId;
      }

      id = R.id.vol_buy;
      TextView volBuy = ViewBindings.findChildViewById(rootView, id);
      if (volBuy == null) {
        break missingId;
      }

      id = R.id.vol_sell;
      TextView volSell = ViewBindings.findChildViewById(rootView, id);
      if (volSell == null) {
        break missingId;
      }

      id = R.id.vol_separator;
      TextView volSeparator = ViewBindings.findChildViewById(rootView, id);
      if (volSeparator == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. rootView is passed twice, once
      // as the root and once as LinearLayout01.
      return new WatchlistLvNewBinding((LinearLayout) rootView, LinearLayout01, alertAlerted,
          alertLayout, alertPrices, alertWaiting, imgAlert, imgNote, imgPin, priceBidAsk,
          relativeLayout1, sChanges, sName, sNameContainer, sPrice, sVolume, volBuy, volSell,
          volSeparator);
    }
    // Turns the failed numeric id into its full resource name, in package:type/entry form, so the
    // message identifies the view; in the example above it ends in id/alert_layout. Throwing here
    // means bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
