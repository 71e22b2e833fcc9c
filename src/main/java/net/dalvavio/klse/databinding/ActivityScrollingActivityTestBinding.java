/*
 * Inflates activity_scrolling_activity_test, whose root must be a NestedScrollView. bind casts the
 * given view to that type, so getRoot hands callers the scroll container without a further cast.
 * No child views are bound.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityScrollingActivityTestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private ActivityScrollingActivityTestBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScrollingActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrollingActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching waits until the lines
    // below.
    View root = inflater.inflate(R.layout.activity_scrolling_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrollingActivityTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of any other type passes the null check and then fails here with a
    // ClassCastException.
    return new ActivityScrollingActivityTestBinding((NestedScrollView) rootView);
  }
}
