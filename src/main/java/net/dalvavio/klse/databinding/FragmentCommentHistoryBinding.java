/*
 * Binds the fragment_comment_history layout, whose root is a ConstraintLayout holding a single
 * RecyclerView for the comment history. The inflate overloads create the tree and pass its root to
 * bind, which finds the RecyclerView by id before building the binding, so the field is never
 * null.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentCommentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCommentHistory;

  private FragmentCommentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewCommentHistory) {
    this.rootView = rootView;
    this.recyclerViewCommentHistory = recyclerViewCommentHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, the root is added by the explicit
    // addView below instead, so bind gets the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_comment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentHistoryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // This layout has only one required child, so a failed lookup always reports
      // recycler_view_comment_history.
      id = R.id.recycler_view_comment_history;
      RecyclerView recyclerViewCommentHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommentHistory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentCommentHistoryBinding((ConstraintLayout) rootView,
          recyclerViewCommentHistory);
    }
    // Converts the id of the view that was not found into its resource name so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
