/*
 * Binds fragment_posts: a ConstraintLayout root with a message TextView, a RecyclerView, a
 * SwipeRefreshLayout, a RelativeLayout named viewLoading and a LinearLayout named viewNoPost.
 * Callers either inflate or pass an existing view to bind. bind resolves the five children by id
 * in declaration order and builds an instance only when all are present; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout viewLoading;

  @NonNull
  public final LinearLayout viewNoPost;

  private FragmentPostsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RelativeLayout viewLoading, @NonNull LinearLayout viewNoPost) {
    this.rootView = rootView;
    this.message = message;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewLoading = viewLoading;
    this.viewNoPost = viewNoPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root itself instead of parent, which is what
    // bind expects, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out to the throw below on null. Because the lookups run in order, only
    // the first absent view is reported, even when several are missing.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view_loading;
      RelativeLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_no_post;
      LinearLayout viewNoPost = ViewBindings.findChildViewById(rootView, id);
      if (viewNoPost == null) {
        break missingId;
      }

      return new FragmentPostsBinding((ConstraintLayout) rootView, message, recyclerView,
          swipeRefresh, viewLoading, viewNoPost);
    }
    // getResourceName turns the int id into the package:type/entry form. If view_loading were
    // absent, for example, the message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
