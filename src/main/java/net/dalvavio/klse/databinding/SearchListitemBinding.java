/*
 * Wraps the search_listitem layout, whose root is one TextView with no looked-up children, so the
 * binding exposes only that root through getRoot.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class SearchListitemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SearchListitemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the TextView itself; addView attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListitemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null guard; a root that is
    // not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchListitemBinding((TextView) rootView);
  }
}
