/*
 * Binds the activity_social layout, whose root must be a ViewPager. inflate creates the view tree
 * and, when asked, adds it to parent. bind then casts the root and stores it twice: once as the
 * private root returned by getRoot and once as the public container field.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.dalvavio.klse.R;

public final class ActivitySocialBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager container;

  private ActivitySocialBinding(@NonNull ViewPager rootView, @NonNull ViewPager container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child found by id; a root of any other class fails here
    // with ClassCastException.
    ViewPager container = (ViewPager) rootView;

    return new ActivitySocialBinding((ViewPager) rootView, container);
  }
}
