/*
 * Wraps the view tree of the watchlist_lv layout: a LinearLayout root with a RelativeLayout and
 * seven TextViews below it. inflate builds the tree and passes it to bind, which resolves each
 * child by ID in field order and either returns the filled holder or throws naming the first
 * missing view. LinearLayout01 and the private root are the same view, so either can be used to
 * reach the top of the tree.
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

public final class WatchlistLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root returned by getRoot; bind takes it from the root by cast
   * rather than by lookup.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView alertPrices;

  @NonNull
  public final RelativeLayout relativeLayout1;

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

  @NonNull
  public final TextView volBS;

  private WatchlistLvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView alertPrices, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView sChanges, @NonNull TextView sDescription, @NonNull TextView sName,
      @NonNull TextView sPrice, @NonNull TextView sVolume, @NonNull TextView volBS) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.alertPrices = alertPrices;
    this.relativeLayout1 = relativeLayout1;
    this.sChanges = sChanges;
    this.sDescription = sDescription;
    this.sName = sName;
    this.sPrice = sPrice;
    this.sVolume = sVolume;
    this.volBS = volBS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistLvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its ID and breaks out of this block to the throw below.
    // For example, a layout lacking sDescription and volBS reports only sDescription, because it
    // is checked first.
    missingId: {
      // findChildViewById searches only the root's descendants, so the root is cast directly with
      // no null check; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;
      TextView alertPrices = ViewBindings.findChildViewById(rootView, R.id.alertPrices);
      if (alertPrices == null) {
        id = R.id.alertPrices;
        break missingId;
      }
      // The generic result is checked against RelativeLayout at this assignment, so a view of
      // another type under this ID throws ClassCastException.
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
      if (relativeLayout1 == null) {
        id = R.id.relativeLayout1;
        break missingId;
      }
      TextView sChanges = ViewBindings.findChildViewById(rootView, R.id.sChanges);
      if (sChanges == null) {
        id = R.id.sChanges;
        break missingId;
      }
      TextView sDescription = ViewBindings.findChildViewById(rootView, R.id.sDescription);
      if (sDescription == null) {
        id = R.id.sDescription;
        break missingId;
      }
      TextView sName = ViewBindings.findChildViewById(rootView, R.id.sName);
      if (sName == null) {
        id = R.id.sName;
        break missingId;
      }
      TextView sPrice = ViewBindings.findChildViewById(rootView, R.id.sPrice);
      if (sPrice == null) {
        id = R.id.sPrice;
        break missingId;
      }
      TextView sVolume = ViewBindings.findChildViewById(rootView, R.id.sVolume);
      if (sVolume == null) {
        id = R.id.sVolume;
        break missingId;
      }
      TextView volBS = ViewBindings.findChildViewById(rootView, R.id.volBS);
      if (volBS == null) {
        id = R.id.volBS;
        break missingId;
      }
      return new WatchlistLvBinding((LinearLayout) rootView, LinearLayout01, alertPrices,
          relativeLayout1, sChanges, sDescription, sName, sPrice, sVolume, volBS);
    }
    // getResourceName turns the stored integer ID into its package:type/entry name, so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
