/*
 * Binds the comment_following_header layout, rooted at a ConstraintLayout, to four typed child
 * views. The inflate overloads create the tree and pass it to bind. bind checks cardProfile,
 * imageViewAvatar, textFollowingCount and textName in that order, and builds the binding only when
 * all four exist.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class CommentFollowingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TextView textFollowingCount;

  @NonNull
  public final TextView textName;

  /**
   * Reachable only through bind, which guarantees all four children are non-null.
   */
  private CommentFollowingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardProfile, @NonNull ImageView imageViewAvatar,
      @NonNull TextView textFollowingCount, @NonNull TextView textName) {
    this.rootView = rootView;
    this.cardProfile = cardProfile;
    this.imageViewAvatar = imageViewAvatar;
    this.textFollowingCount = textFollowingCount;
    this.textName = textName;
  }

  /**
   * Returns the ConstraintLayout that bind received, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFollowingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFollowingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams shape the root, while false keeps the inflated root as
    // the return value.
    View root = inflater.inflate(R.layout.comment_following_header, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id, or ClassCastException if rootView is not
   * a ConstraintLayout or a child has an unexpected class.
   */
  @NonNull
  public static CommentFollowingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The search covers rootView's descendants, so this id must belong to a view inside the
      // root, not to the root itself.
      id = R.id.cardProfile;
      CardView cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textFollowingCount;
      TextView textFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowingCount == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups have succeeded.
      return new CommentFollowingHeaderBinding((ConstraintLayout) rootView, cardProfile,
          imageViewAvatar, textFollowingCount, textName);
    }
    // Gives the exception the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
