/*
 * Gives typed access to a loading footer layout, R.layout.recyclerview_footer_loading, whose
 * LinearLayout root holds a FrameLayout and a ProgressBar. inflate builds the tree and calls bind,
 * which finds both children by id before constructing the binding.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * Binding class for recycler view footer layout
 */
public final class RecyclerviewFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final ProgressBar loadingSpinner;

  private RecyclerviewFooterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout footerLayout, @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the layout root, not the parent, is returned and passed to bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFooterLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // footerLayout is checked before loadingSpinner, so if both are missing the message names
    // footerLayout.
    missingId: {
      id = R.id.footerLayout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new RecyclerviewFooterLoadingBinding((LinearLayout) rootView, footerLayout,
          loadingSpinner);
    }
    // This converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
