/*
 * Wraps the view tree of the watchlist_gridview_20241121 layout: a RelativeLayout root with six
 * text views and three image views. inflate builds that tree and passes it to bind, which looks up
 * each child by ID in a fixed order and builds the holder only when all are found. The layout
 * field is the root itself rather than a looked-up child, and callers may also call bind on a tree
 * they inflated themselves.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WatchlistGridview20241121Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertAlerted;

  @NonNull
  public final TextView alertWaiting;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgNote;

  @NonNull
  public final ImageView imgPin;

  /**
   * Refers to the same object as the private root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView sChanges;

  @NonNull
  public final TextView sName;

  @NonNull
  public final TextView sPrice;

  @NonNull
  public final TextView sVolume;

  private WatchlistGridview20241121Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertAlerted, @NonNull TextView alertWaiting, @NonNull ImageView imgAlert,
      @NonNull ImageView imgNote, @NonNull ImageView imgPin, @NonNull RelativeLayout layout,
      @NonNull TextView sChanges, @NonNull TextView sName, @NonNull TextView sPrice,
      @NonNull TextView sVolume) {
    this.rootView = rootView;
    this.alertAlerted = alertAlerted;
    this.alertWaiting = alertWaiting;
    this.imgAlert = imgAlert;
    this.imgNote = imgNote;
    this.imgPin = imgPin;
    this.layout = layout;
    this.sChanges = sChanges;
    this.sName = sName;
    this.sPrice = sPrice;
    this.sVolume = sVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistGridview20241121Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistGridview20241121Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; attaching happens only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_gridview_20241121, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistGridview20241121Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its ID and breaks out of this block to the error path
    // below. The first missing child in field order is the one reported, so a layout lacking both
    // imgNote and sPrice names imgNote.
    missingId: {
      TextView alertAlerted = ViewBindings.findChildViewById(rootView, R.id.alertAlerted);
      if (alertAlerted == null) {
        id = R.id.alertAlerted;
        break missingId;
      }
      TextView alertWaiting = ViewBindings.findChildViewById(rootView, R.id.alertWaiting);
      if (alertWaiting == null) {
        id = R.id.alertWaiting;
        break missingId;
      }
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, R.id.imgAlert);
      if (imgAlert == null) {
        id = R.id.imgAlert;
        break missingId;
      }
      ImageView imgNote = ViewBindings.findChildViewById(rootView, R.id.imgNote);
      if (imgNote == null) {
        id = R.id.imgNote;
        break missingId;
      }
      ImageView imgPin = ViewBindings.findChildViewById(rootView, R.id.imgPin);
      if (imgPin == null) {
        id = R.id.imgPin;
        break missingId;
      }
      // Taken from the root by cast, with no lookup and no null check, since findChildViewById
      // searches only the root's descendants. A root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;
      TextView sChanges = ViewBindings.findChildViewById(rootView, R.id.sChanges);
      if (sChanges == null) {
        id = R.id.sChanges;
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
      return new WatchlistGridview20241121Binding((RelativeLayout) rootView, alertAlerted,
          alertWaiting, imgAlert, imgNote, imgPin, layout, sChanges, sName, sPrice, sVolume);
    }
    // Reaching here means id holds the first missing view's ID, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
