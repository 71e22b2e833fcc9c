/*
 * Keeps typed references to the drag handle image, the icon image and the title text of the
 * list_item_handle_right layout. `inflate` builds the layout and passes its root to `bind`, which
 * finds the three children by id in a fixed order and casts the root to RelativeLayout.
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

/**
 * ViewBinding for list_item_handle_right.xml
 */
public final class ListItemHandleRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ListItemHandleRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dragHandle, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHandleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHandleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout params from parent but returns the inflated root.
    // addView then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_handle_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHandleRightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run drag_handle, icon, title; the first one not found breaks out with id still set
    // to it, and the later children are not searched.
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemHandleRightBinding((RelativeLayout) rootView, dragHandle, icon, title);
    }
    // The failing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
