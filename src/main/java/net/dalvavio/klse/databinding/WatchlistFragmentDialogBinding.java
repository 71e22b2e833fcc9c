/*
 * Wraps the view tree of the watchlist_fragment_dialog layout in an object holding its
 * LinearLayout root and one required RelativeLayout child. Both inflate overloads build the tree
 * and hand it to bind. bind can also be called directly on a tree inflated elsewhere, and it
 * throws rather than return a holder with a null field.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WatchlistFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout view1;

  private WatchlistFragmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout view1) {
    this.rootView = rootView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false leaves attaching to
    // the step below, which runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistFragmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup sets id and breaks to the lines after this block, which turn the ID into a
    // resource name and throw.
    missingId: {
      RelativeLayout view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        id = R.id.view1;
        break missingId;
      }
      return new WatchlistFragmentDialogBinding((LinearLayout) rootView, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
