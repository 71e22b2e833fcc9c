/*
 * Holds the root view of the activity_user_comments layout, which exposes no child views here. The
 * short inflate delegates to the long one with a null parent, and the long one delegates to bind,
 * so every instance passes through bind's null check.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityUserCommentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityUserCommentsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCommentsBinding bind(@NonNull View rootView) {
    // Throws with the message rootView, since annotations do not stop a null reaching this method.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUserCommentsBinding(rootView);
  }
}
