/*
 * Wraps the view tree of the watchlist_gridview layout: a RelativeLayout root with six text views,
 * three image views, a LinearLayout and a FlexboxLayout from the flexbox library. inflate builds
 * the tree and passes it to bind, which resolves every child by ID in field order and returns a
 * holder only when all are present. The layout field and the private root are the same view. bind
 * may also be called on a tree inflated elsewhere, with the same checks.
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

import com.google.android.flexbox.FlexboxLayout;

import net.dalvavio.klse.R;

public final class WatchlistGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertAlerted;

  @NonNull
  public final TextView alertWaiting;

  /**
   * Typed as LinearLayout; if the view with this ID has another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgNote;

  @NonNull
  public final ImageView imgPin;

  /**
   * Same object as the private root returned by getRoot, not a separate child.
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

  /**
   * The view under viewPrice must be a FlexboxLayout for the assignment in bind to succeed, so the
   * flexbox library must be on the classpath.
   */
  @NonNull
  public final FlexboxLayout viewPrice;

  private WatchlistGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertAlerted, @NonNull TextView alertWaiting,
      @NonNull LinearLayout iconContainer, @NonNull ImageView imgAlert, @NonNull ImageView imgNote,
      @NonNull ImageView imgPin, @NonNull RelativeLayout layout, @NonNull TextView sChanges,
      @NonNull TextView sName, @NonNull TextView sPrice, @NonNull TextView sVolume,
      @NonNull FlexboxLayout viewPrice) {
    this.rootView = rootView;
    this.alertAlerted = alertAlerted;
    this.alertWaiting = alertWaiting;
    this.iconContainer = iconContainer;
    this.imgAlert = imgAlert;
    this.imgNote = imgNote;
    this.imgPin = imgPin;
    this.layout = layout;
    this.sChanges = sChanges;
    this.sName = sName;
    this.sPrice = sPrice;
    this.sVolume = sVolume;
    this.viewPrice = viewPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistGridviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its ID and breaks to the error path after this block.
    // Checks follow field order, so with both iconContainer and viewPrice absent only
    // iconContainer is reported.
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
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, R.id.iconContainer);
      if (iconContainer == null) {
        id = R.id.iconContainer;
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
      // Cast from the root with no lookup or null check, since findChildViewById searches only the
      // root's descendants; a non-RelativeLayout root throws ClassCastException.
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
      FlexboxLayout viewPrice = ViewBindings.findChildViewById(rootView, R.id.viewPrice);
      if (viewPrice == null) {
        id = R.id.viewPrice;
        break missingId;
      }
      return new WatchlistGridviewBinding((RelativeLayout) rootView, alertAlerted, alertWaiting,
          iconContainer, imgAlert, imgNote, imgPin, layout, sChanges, sName, sPrice, sVolume,
          viewPrice);
    }
    // id holds the first missing view's ID; getResourceName gives its package:type/entry name so
    // the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
