/*
 * Binds the settings layout: a root LinearLayout with a FrameLayout content area and an included
 * toolbar. bind finds the content wrapper, then finds the toolbar's root view and wraps it in a
 * ToolbarBinding of its own. Callers reach toolbar views through layoutToolbar, and a missing ID
 * at either step throws a NullPointerException naming it.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentWrapper;

  /**
   * A nested binding rather than a view, so toolbar children are reached as layoutToolbar's
   * fields.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentWrapper,
      @NonNull ToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is the LinearLayout; addView needs a non-null parent when
    // attaching.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_wrapper;
      FrameLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested binding.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar root was found, so ToolbarBinding.bind never receives null
      // from this path.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      return new SettingsBinding((LinearLayout) rootView, contentWrapper, binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
