/*
 * Holds typed references into a notification_item row: a date text, an image, a message text and
 * the LinearLayout root. inflate builds the tree and calls bind. bind resolves date_time, image
 * and message in that order, and throws NullPointerException with the resource name of the first
 * one that is missing. notificationContainer is not looked up; it is the root view itself, so it
 * and getRoot return the same object.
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout notificationContainer;

  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTime,
      @NonNull ImageView image, @NonNull TextView message,
      @NonNull LinearLayout notificationContainer) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.image = image;
    this.message = message;
    this.notificationContainer = notificationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    // For example, if date_time and image exist but message is absent, the error names message.
    missingId: {
      id = R.id.date_time;
      TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast rather than searched, and this runs only after all three children are
      // found.
      LinearLayout notificationContainer = (LinearLayout) rootView;

      return new NotificationItemBinding((LinearLayout) rootView, dateTime, image, message,
          notificationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
