/*
 * Wraps the watchlist_notification_item layout, a RelativeLayout holding a switch and a text
 * label, as typed fields. inflate creates the tree and passes its root to bind. bind checks that
 * both children exist before building the instance, and otherwise throws with the missing view's
 * resource name.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WatchlistNotificationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView;

  private WatchlistNotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat switch1, @NonNull TextView textView) {
    this.rootView = rootView;
    this.switch1 = switch1;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not resolved against one, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the item's own root. addView then attaches it only on
    // request, and it fails with a NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.watchlist_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistNotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // switch1 is looked up before textView, so when both are missing, the exception names
      // switch1.
      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only with both children found. The root must still be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new WatchlistNotificationItemBinding((RelativeLayout) rootView, switch1, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
