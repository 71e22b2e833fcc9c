/*
 * Binds the activity_watchlist_names_arrange layout and keeps its root typed as ConstraintLayout,
 * with no child views exposed. inflate builds the tree and optionally attaches it, then bind
 * checks for null and casts the root before creating the holder.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityWatchlistNamesArrangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWatchlistNamesArrangeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchlistNamesArrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchlistNamesArrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watchlist_names_arrange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchlistNamesArrangeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // After the null check, a root that is not a ConstraintLayout fails here with
    // ClassCastException, so the layout's top element must stay that class.
    return new ActivityWatchlistNamesArrangeBinding((ConstraintLayout) rootView);
  }
}
