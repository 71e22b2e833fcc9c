/*
 * Binds the views of the activity_full_screen_native_ad layout, whose root is a ConstraintLayout
 * holding a FrameLayout container and a TextView. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up the two required children by id and throws a
 * NullPointerException naming the first one it cannot find. Callers keep the returned object,
 * reach the children through its public final fields, and use getRoot for the top view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ActivityFullScreenNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fullScreenAdviewContainer;

  @NonNull
  public final TextView textPrepareAd;

  private ActivityFullScreenNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fullScreenAdviewContainer, @NonNull TextView textPrepareAd) {
    this.rootView = rootView;
    this.fullScreenAdviewContainer = fullScreenAdviewContainer;
    this.textPrepareAd = textPrepareAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the call returns the
    // layout's own root rather than the parent, and the parent only supplies layout parameters;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_full_screen_native_ad, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenNativeAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.full_screen_adview_container;
      FrameLayout fullScreenAdviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenAdviewContainer == null) {
        break missingId;
      }

      id = R.id.text_prepare_ad;
      TextView textPrepareAd = ViewBindings.findChildViewById(rootView, id);
      if (textPrepareAd == null) {
        break missingId;
      }

      return new ActivityFullScreenNativeAdBinding((ConstraintLayout) rootView,
          fullScreenAdviewContainer, textPrepareAd);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message ends with something like id/text_prepare_ad instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
