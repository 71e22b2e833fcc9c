/*
 * Binds one item layout: a LinearLayout root with a flag ImageView, relativeLayout1 and seven
 * TextViews for name, description, category, price, changes, volume and alert prices. inflate
 * builds the views and passes the root to bind, which takes the root as LinearLayout01 and looks
 * up the other nine children by id in a fixed order. The first missing id stops the lookups and is
 * reported in a NullPointerException; otherwise all references are stored once and read through
 * the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class MarketIndicesItem20241121Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView alertPrices;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sCategory;

  @NonNull
  public final TextView sChanges;

  @NonNull
  public final TextView sDescription;

  @NonNull
  public final TextView sName;

  @NonNull
  public final TextView sPrice;

  @NonNull
  public final TextView sVolume;

  /**
   * Private; bind passes the same LinearLayout as rootView and LinearLayout01.
   */
  private MarketIndicesItem20241121Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull TextView alertPrices,
      @NonNull ImageView imageFlag, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView sCategory, @NonNull TextView sChanges, @NonNull TextView sDescription,
      @NonNull TextView sName, @NonNull TextView sPrice, @NonNull TextView sVolume) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.alertPrices = alertPrices;
    this.imageFlag = imageFlag;
    this.relativeLayout1 = relativeLayout1;
    this.sCategory = sCategory;
    this.sChanges = sChanges;
    this.sDescription = sDescription;
    this.sName = sName;
    this.sPrice = sPrice;
    this.sVolume = sVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIndicesItem20241121Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIndicesItem20241121Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater only uses parent for layout parameters; the manual addView
    // below needs parent non-null.
    View root = inflater.inflate(R.layout.market_indices_item_2024_11_21, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIndicesItem20241121Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken straight from the root because the child lookup does not match the root view itself;
      // a root that is not a LinearLayout throws ClassCastException here, before any id is
      // recorded.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // Field names drop the underscores of the ids, so alertPrices is searched as
      // R.id.alert_prices and reported as package:id/alert_prices if absent.
      id = R.id.alert_prices;
      TextView alertPrices = ViewBindings.findChildViewById(rootView, id);
      if (alertPrices == null) {
        break missingId;
      }

      id = R.id.image_flag;
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.s_category;
      TextView sCategory = ViewBindings.findChildViewById(rootView, id);
      if (sCategory == null) {
        break missingId;
      }

      id = R.id.s_changes;
      TextView sChanges = ViewBindings.findChildViewById(rootView, id);
      if (sChanges == null) {
        break missingId;
      }

      id = R.id.s_description;
      TextView sDescription = ViewBindings.findChildViewById(rootView, id);
      if (sDescription == null) {
        break missingId;
      }

      id = R.id.s_name;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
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

      return new MarketIndicesItem20241121Binding((LinearLayout) rootView, LinearLayout01,
          alertPrices, imageFlag, relativeLayout1, sCategory, sChanges, sDescription, sName, sPrice,
          sVolume);
    }
    // Only a break reaches this, so id names the first absent view in lookup order; with both
    // s_name and s_price absent, the message names s_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
