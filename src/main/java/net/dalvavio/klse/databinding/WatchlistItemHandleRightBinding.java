/*
 * Wraps the view tree of the watchlist_item_handle_right layout: a LinearLayout root holding an
 * ImageView and a TextView. inflate builds the tree and passes it to bind, which finds both
 * children by ID and throws if either is absent, so a returned holder never has a null field.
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

public final class WatchlistItemHandleRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView title;

  private WatchlistItemHandleRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragHandle, @NonNull TextView title) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistItemHandleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistItemHandleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching follows only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_item_handle_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistItemHandleRightBinding bind(@NonNull View rootView) {
    int id;
    // dragHandle is checked first, so a layout missing both children reports only dragHandle.
    missingId: {
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, R.id.dragHandle);
      if (dragHandle == null) {
        id = R.id.dragHandle;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new WatchlistItemHandleRightBinding((LinearLayout) rootView, dragHandle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
