/*
 * Binds the fragment_post_edit layout, a RelativeLayout root with one multi-autocomplete text
 * view. inflate builds the tree and passes the root to bind, which finds that single child by ID.
 * A missing child makes bind throw a NullPointerException naming the ID; otherwise the private
 * constructor stores both views.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentPostEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView autoCompleteTextView;

  private FragmentPostEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatMultiAutoCompleteTextView autoCompleteTextView) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while it still uses parent for layout parameters. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_post_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostEditBinding bind(@NonNull View rootView) {
    // There is only one required view, so the missing-ID case is handled inline instead of through
    // a labeled block.
    int id = R.id.autoCompleteTextView;
    AppCompatMultiAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
    if (autoCompleteTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs only after the child was found, so a root of another type fails with
    // ClassCastException rather than the missing-view error.
    return new FragmentPostEditBinding((RelativeLayout) rootView, autoCompleteTextView);
  }
}
