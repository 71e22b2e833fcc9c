/*
 * Binds the toolbar layout, whose root is a RelativeLayout holding a Spinner, an AppCompat Toolbar
 * and a LinearLayout. inflate produces the tree, and bind maps each resource ID to a camelCase
 * field. The binding is built only when all three children are found; otherwise bind throws with
 * the first missing ID.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner spinnerNav;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarPaddingtop;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull Spinner spinnerNav,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarPaddingtop) {
    this.rootView = rootView;
    this.spinnerNav = spinnerNav;
    this.toolbar = toolbar;
    this.toolbarPaddingtop = toolbarPaddingtop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the RelativeLayout root; the parent, if given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Resource IDs here are snake_case (spinner_nav, toolbar_paddingtop) while the fields are
      // camelCase; renaming an ID in the layout changes the R constant this line uses.
      id = R.id.spinner_nav;
      Spinner spinnerNav = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNav == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field type is the AppCompat Toolbar, so a platform Toolbar at this ID fails the
      // implicit cast with ClassCastException rather than taking the missing-ID path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_paddingtop;
      LinearLayout toolbarPaddingtop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaddingtop == null) {
        break missingId;
      }

      return new ToolbarBinding((RelativeLayout) rootView, spinnerNav, toolbar, toolbarPaddingtop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
