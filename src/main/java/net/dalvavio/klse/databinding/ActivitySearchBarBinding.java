/*
 * Binds activity_search_bar, whose root RelativeLayout is exposed twice: through getRoot and
 * through the public activitySearchBar field. No lookup by ID is made, so bind succeeds for any
 * non-null RelativeLayout.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivitySearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activitySearchBar;

  private ActivitySearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySearchBar) {
    this.rootView = rootView;
    this.activitySearchBar = activitySearchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Null is reported here, before the casts below run.
      throw new NullPointerException("rootView");
    }

    // activitySearchBar is the root itself, not a child found by ID, so both fields refer to the
    // same object and changes made through either show on the other.
    RelativeLayout activitySearchBar = (RelativeLayout) rootView;

    return new ActivitySearchBarBinding((RelativeLayout) rootView, activitySearchBar);
  }
}
