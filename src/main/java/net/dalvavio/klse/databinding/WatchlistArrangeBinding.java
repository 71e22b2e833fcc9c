/*
 * Binds the watchlist_arrange layout, a LinearLayout holding one DragListView from the
 * draglistview library. Both inflate overloads end in bind, which finds the DragListView by id and
 * either returns the binding or throws a NullPointerException naming the missing id. The instance
 * is immutable afterwards.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.woxthebox.draglistview.DragListView;

import net.dalvavio.klse.R;

public final class WatchlistArrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference, non-null once bind has returned.
   */
  @NonNull
  public final DragListView dragListView;

  private WatchlistArrangeBinding(@NonNull LinearLayout rootView,
      @NonNull DragListView dragListView) {
    this.rootView = rootView;
    this.dragListView = dragListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistArrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistArrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watchlist_arrange, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistArrangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always means dragListView was missing, and id already
    // holds R.id.dragListView for the message.
    missingId: {
      id = R.id.dragListView;
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WatchlistArrangeBinding((LinearLayout) rootView, dragListView);
    }
    // Produces the full resource name, ending in id/dragListView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
