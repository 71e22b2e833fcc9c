/*
 * Wraps the drawer_navigation_drawer layout, whose root is a ListView, and exposes only that root
 * through getRoot. There are no child fields, so bind checks for null, casts and constructs; it
 * has no missing-ID path.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class DrawerNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  private DrawerNavigationDrawerBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the ListView root itself, because inflate is called without attaching
    // to parent; attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.drawer_navigation_drawer, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavigationDrawerBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named NullPointerException, since no child lookup would
    // otherwise touch the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ListView.
    return new DrawerNavigationDrawerBinding((ListView) rootView);
  }
}
