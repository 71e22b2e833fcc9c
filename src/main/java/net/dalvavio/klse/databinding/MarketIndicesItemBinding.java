/*
 * Holds typed references to the views of the market_indices_item layout, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind, which finds each required child by ID and passes them all to the private constructor. bind
 * can also be called directly on a view inflated elsewhere. The resulting object is immutable, and
 * getRoot returns the view under which every field was found.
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

public final class MarketIndicesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself and passes it in both positions, so this
   * is not a separate child view.
   */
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
   * Only bind calls this, and only after every lookup has returned non-null, which is what lets
   * each field be marked NonNull.
   */
  private MarketIndicesItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView alertPrices, @NonNull ImageView imageFlag, @NonNull RelativeLayout relativeLayout1,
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
  public static MarketIndicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIndicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment
    // stays false and is done by hand below, so bind always receives the inflated layout's own
    // root. With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.market_indices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIndicesItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    // id is set before each search, so a break leaves it holding the ID of the first view not
    // found; checks run in field order, so when several are missing only the earliest is reported.
    missingId: {
      // Casting the root throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.alertPrices;
      TextView alertPrices = ViewBindings.findChildViewById(rootView, id);
      if (alertPrices == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.sCategory;
      TextView sCategory = ViewBindings.findChildViewById(rootView, id);
      if (sCategory == null) {
        break missingId;
      }

      id = R.id.sChanges;
      TextView sChanges = ViewBindings.findChildViewById(rootView, id);
      if (sChanges == null) {
        break missingId;
      }

      id = R.id.sDescription;
      TextView sDescription = ViewBindings.findChildViewById(rootView, id);
      if (sDescription == null) {
        break missingId;
      }

      id = R.id.sName;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.sPrice;
      TextView sPrice = ViewBindings.findChildViewById(rootView, id);
      if (sPrice == null) {
        break missingId;
      }

      id = R.id.sVolume;
      TextView sVolume = ViewBindings.findChildViewById(rootView, id);
      if (sVolume == null) {
        break missingId;
      }

      return new MarketIndicesItemBinding((LinearLayout) rootView, LinearLayout01, alertPrices,
          imageFlag, relativeLayout1, sCategory, sChanges, sDescription, sName, sPrice, sVolume);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, which
    // ends in id/sPrice when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
