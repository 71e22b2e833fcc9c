/*
 * Wraps a layout, R.layout.refresh_menuitem, that is a single ProgressBar with no bound children,
 * so bind only checks for null and casts the root.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

/**
 * Binding class for the refresh menu item layout
 */
public final class RefreshMenuitemBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private RefreshMenuitemBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshMenuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshMenuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is the ProgressBar itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_menuitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshMenuitemBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookups run that would fail first; the
    // message names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the view is not a ProgressBar.
    return new RefreshMenuitemBinding((ProgressBar) rootView);
  }
}
