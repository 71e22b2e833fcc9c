/*
 * Holds direct references to one row of the price_alerts_item layout: an ImageView and seven
 * TextViews under a LinearLayout root. Either inflate overload builds the view tree and hands it
 * to bind, which looks up every child by id once, so callers then use the public fields without
 * further searching. A binding is only created when all eight children are present; otherwise bind
 * throws an exception naming the first id it could not find.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class PriceAlertsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAlert;

  @NonNull
  public final TextView textAlertedTime;

  @NonNull
  public final TextView textViewGains;

  @NonNull
  public final TextView textViewLoses;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPriceAbove;

  @NonNull
  public final TextView textViewPriceBelow;

  @NonNull
  public final TextView textViewVolume;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the stored references
   * is null.
   */
  private PriceAlertsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAlert,
      @NonNull TextView textAlertedTime, @NonNull TextView textViewGains,
      @NonNull TextView textViewLoses, @NonNull TextView textViewName,
      @NonNull TextView textViewPriceAbove, @NonNull TextView textViewPriceBelow,
      @NonNull TextView textViewVolume) {
    this.rootView = rootView;
    this.imageAlert = imageAlert;
    this.textAlertedTime = textAlertedTime;
    this.textViewGains = textViewGains;
    this.textViewLoses = textViewLoses;
    this.textViewName = textViewName;
    this.textViewPriceAbove = textViewPriceAbove;
    this.textViewPriceBelow = textViewPriceBelow;
    this.textViewVolume = textViewVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceAlertsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceAlertsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching so that parent's layout params apply
    // to the root; attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.price_alerts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceAlertsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // labeled block to the error path below, so id always names the view that was missing and
    // later lookups are skipped.
    missingId: {
      id = R.id.imageAlert;
      ImageView imageAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageAlert == null) {
        break missingId;
      }

      id = R.id.textAlertedTime;
      TextView textAlertedTime = ViewBindings.findChildViewById(rootView, id);
      if (textAlertedTime == null) {
        break missingId;
      }

      id = R.id.textViewGains;
      TextView textViewGains = ViewBindings.findChildViewById(rootView, id);
      if (textViewGains == null) {
        break missingId;
      }

      id = R.id.textViewLoses;
      TextView textViewLoses = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoses == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPriceAbove;
      TextView textViewPriceAbove = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceAbove == null) {
        break missingId;
      }

      id = R.id.textViewPriceBelow;
      TextView textViewPriceBelow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceBelow == null) {
        break missingId;
      }

      id = R.id.textViewVolume;
      TextView textViewVolume = ViewBindings.findChildViewById(rootView, id);
      if (textViewVolume == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new PriceAlertsItemBinding((LinearLayout) rootView, imageAlert, textAlertedTime,
          textViewGains, textViewLoses, textViewName, textViewPriceAbove, textViewPriceBelow,
          textViewVolume);
    }
    // For example, if textViewGains is absent, id still holds R.id.textViewGains and the message
    // ends with its full resource name in the form package:id/textViewGains.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
