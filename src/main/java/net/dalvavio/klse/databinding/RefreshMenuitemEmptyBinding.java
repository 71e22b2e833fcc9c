/*
 * Wraps R.layout.refresh_menuitem_empty, a LinearLayout with no bound children, so the binding
 * holds only its root.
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

/**
 * Binding class for the empty refresh menu item layout
 */
public final class RefreshMenuitemEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RefreshMenuitemEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshMenuitemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshMenuitemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so bind gets the LinearLayout root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.refresh_menuitem_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshMenuitemEmptyBinding bind(@NonNull View rootView) {
    // This is the only check made: a null view throws a NullPointerException naming the parameter
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout; getRoot later returns
    // this same object.
    return new RefreshMenuitemEmptyBinding((LinearLayout) rootView);
  }
}
