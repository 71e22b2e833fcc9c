/*
 * Binds the views of the save_activity layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds each required child by id, wraps the toolbar child in its own ToolbarBinding, and builds
 * the instance; a missing child ends in a NullPointerException naming its resource. The fields are
 * final and set once, so one binding describes one inflated view tree.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SaveActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerViewSavedItems;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewEmpty;

  private SaveActivityBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding layoutToolbar,
      @NonNull RecyclerView recyclerViewSavedItems, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.recyclerViewSavedItems = recyclerViewSavedItems;
    this.swiperefresh = swiperefresh;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent while inflating but never lets the inflater attach, so the root still gets
    // layout params built for that parent; attaching is done by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.save_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      View layoutToolbar;
      id = R.id.layoutToolbar;
      layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs ToolbarBinding's own checks at this point, so a missing view inside the toolbar fails
      // here, before the remaining ids are tried.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.recyclerViewSavedItems;
      RecyclerView recyclerViewSavedItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSavedItems == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; it runs only after every child has
      // been found.
      return new SaveActivityBinding((RelativeLayout) rootView, binding_layoutToolbar,
          recyclerViewSavedItems, swiperefresh, textViewEmpty);
    }
    // For example, if only swiperefresh is absent, id still equals R.id.swiperefresh here, and the
    // message ends with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
