/*
 * Wraps the fragment_view_pager_test_content layout, whose FrameLayout root has no child fields,
 * so bind only checks and casts the root view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class FragmentViewPagerTestContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentViewPagerTestContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerTestContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerTestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_pager_test_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerTestContentBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure checked is a null root, reported as a
    // NullPointerException with the text rootView. A root that is not a FrameLayout fails the cast
    // below instead.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    return new FragmentViewPagerTestContentBinding((FrameLayout) rootView);
  }
}
