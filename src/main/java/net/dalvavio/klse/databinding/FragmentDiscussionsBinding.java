/*
 * Binds the fragment_discussions layout: a RelativeLayout root containing a discussion
 * RecyclerView, a SwipeRefreshLayout and an empty-state TextView. The inflate overloads build the
 * tree and pass the root to bind. bind finds the three children by id in a fixed order and builds
 * the binding only when all of them exist. A missing child stops the lookup at once and raises a
 * NullPointerException that names it.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentDiscussionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by recycler_view_discussions, an id not shared with the similar entitlements layout,
   * which uses recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerViewDiscussions;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Found by text_view_empty, bound alongside the list in the same layout.
   */
  @NonNull
  public final TextView textViewEmpty;

  private FragmentDiscussionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewDiscussions, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.recyclerViewDiscussions = recyclerViewDiscussions;
    this.swiperefresh = swiperefresh;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent but never attaches; the optional addView below
    // does that, so bind gets the RelativeLayout root and not parent.
    View root = inflater.inflate(R.layout.fragment_discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first; if it is absent, swiperefresh and text_view_empty are not looked up, and
      // the message names recycler_view_discussions.
      id = R.id.recycler_view_discussions;
      RecyclerView recyclerViewDiscussions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDiscussions == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      // SwipeRefreshLayout is looked up as a child like the others, so it must sit under the root
      // rather than be the root itself.
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentDiscussionsBinding((RelativeLayout) rootView, recyclerViewDiscussions,
          swiperefresh, textViewEmpty);
    }
    // The id from the failed step becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
