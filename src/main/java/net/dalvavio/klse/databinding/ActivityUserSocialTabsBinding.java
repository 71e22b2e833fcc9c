/*
 * Wraps the root of the activity_user_social_tabs layout without looking up any child views.
 * inflate creates the tree from the layout, adds it to parent if requested, and passes it to bind,
 * which is the only path to the private constructor.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityUserSocialTabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityUserSocialTabsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSocialTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSocialTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_social_tabs, parent, false);
    // Attachment requires a non-null parent; with a null one addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSocialTabsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUserSocialTabsBinding(rootView);
  }
}
