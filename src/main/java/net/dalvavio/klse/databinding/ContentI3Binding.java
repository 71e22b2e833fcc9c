/*
 * Wraps the content_i3 layout, a ConstraintLayout root with no child views bound by id, so the
 * binding holds only the root.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ContentI3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentI3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentI3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentI3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_i3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentI3Binding bind(@NonNull View rootView) {
    // rootView carries @NonNull, yet a null can still arrive at runtime; this check turns it into
    // a NullPointerException with the message "rootView" instead of a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the view is not a ConstraintLayout.
    return new ContentI3Binding((ConstraintLayout) rootView);
  }
}
