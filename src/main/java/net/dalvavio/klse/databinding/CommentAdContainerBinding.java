/*
 * Wraps the comment_ad_container layout, whose LinearLayout root has no bound children. bind
 * therefore does no lookups: it checks for null and exposes that one view both through getRoot and
 * as the commentAdContainer field.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class CommentAdContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the one argument for both.
   */
  @NonNull
  public final LinearLayout commentAdContainer;

  private CommentAdContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentAdContainer) {
    this.rootView = rootView;
    this.commentAdContainer = commentAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentAdContainerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts below
    // and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout commentAdContainer = (LinearLayout) rootView;

    return new CommentAdContainerBinding((LinearLayout) rootView, commentAdContainer);
  }
}
