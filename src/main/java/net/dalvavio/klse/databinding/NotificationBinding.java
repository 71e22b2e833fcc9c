/*
 * Binds the notification layout, whose RelativeLayout root holds a bell image and a text view, to
 * typed final fields. inflate creates the tree and hands it to bind. bind looks up the two
 * children in order, hotlist_bell then hotlist_hot, and builds the binding only when both exist.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView hotlistBell;

  @NonNull
  public final TextView hotlistHot;

  private NotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView hotlistBell, @NonNull TextView hotlistHot) {
    this.rootView = rootView;
    this.hotlistBell = hotlistBell;
    this.hotlistHot = hotlistHot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToParent true needs a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hotlist_bell;
      AppCompatImageView hotlistBell = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotlistBell == null) {
        break missingId;
      }

      id = R.id.hotlist_hot;
      TextView hotlistHot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotlistHot == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view error.
      return new NotificationBinding((RelativeLayout) rootView, hotlistBell, hotlistHot);
    }
    // Turns the ID left by the last break into its resource name. For example, if only the text
    // view is absent, the message names hotlist_hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
