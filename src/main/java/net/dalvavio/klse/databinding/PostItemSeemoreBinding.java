/*
 * Binds the post_item_seemore layout's root and its single required child, a LinearLayout under
 * see_more_link. inflate inflates the layout and passes the root to bind, which throws with that
 * id's name if the child is absent.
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

import net.dalvavio.klse.R;

public final class PostItemSeemoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout seeMoreLink;

  private PostItemSeemoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout seeMoreLink) {
    this.rootView = rootView;
    this.seeMoreLink = seeMoreLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemSeemoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemSeemoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params are built for it; attachToRoot stays false
    // so the call returns the root, not the parent.
    View root = inflater.inflate(R.layout.post_item_seemore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemSeemoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.see_more_link;
      // The view under see_more_link must be a LinearLayout, or the generic lookup's result fails
      // to assign with ClassCastException.
      LinearLayout seeMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLink == null) {
        break missingId;
      }

      // Both the root and the child are typed LinearLayout, but only the root goes through an
      // explicit cast here.
      return new PostItemSeemoreBinding((LinearLayout) rootView, seeMoreLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With one lookup, the name reported is always see_more_link's.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
