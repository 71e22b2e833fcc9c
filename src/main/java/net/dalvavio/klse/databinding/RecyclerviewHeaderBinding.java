/*
 * Gives typed access to a header layout, R.layout.recyclerview_header, whose LinearLayout root
 * holds a FrameLayout, a TextView and a ProgressBar. inflate builds the tree, and bind finds the
 * three children by id. If any is missing, bind throws a NullPointerException with the first
 * missing id's resource name instead of returning a partial binding.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * Binding class for recycler view header layout
 */
public final class RecyclerviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ProgressBar loadingSpinner;

  private RecyclerviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerLayout, @NonNull TextView headerText,
      @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the layout root is what bind receives. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order headerLayout, headerText, loadingSpinner. For example, if only
    // headerText is missing, headerLayout is found, id holds R.id.headerText at the break, and
    // loadingSpinner is never looked up.
    missingId: {
      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new RecyclerviewHeaderBinding((LinearLayout) rootView, headerLayout, headerText,
          loadingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
