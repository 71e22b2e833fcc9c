/*
 * Wraps an inflated layout rooted at a ConstraintLayout and exposes a RecyclerView and a
 * SwipeRefreshLayout found inside it. inflate builds the tree and passes it to bind, which looks
 * both views up by id before casting the root and building the holder. The instance stores only
 * these references and adds no behaviour. Any missing child ends bind with an exception naming its
 * resource, so no holder with a null field is returned.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentUserComments2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh2;

  private FragmentUserComments2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiperefresh2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swiperefresh2 = swiperefresh2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserComments2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserComments2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the view the parent's layout parameters, and
    // leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.fragment_user_comments2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserComments2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      // The id looked up here is swiperefresh2. It is checked only after recycler_view is found,
      // so when both are missing the message names recycler_view.
      SwipeRefreshLayout swiperefresh2 = ViewBindings.findChildViewById(rootView, R.id.swiperefresh2);
      if (swiperefresh2 == null) {
        id = R.id.swiperefresh2;
        break missingId;
      }

      // The root is cast last, so a root of the wrong type fails with ClassCastException only once
      // both children are present.
      return new FragmentUserComments2Binding((ConstraintLayout) rootView, recyclerView,
          swiperefresh2);
    }
    // Reached only through a break. The failing id is turned into its package:id/name form and
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
