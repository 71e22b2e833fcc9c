/*
 * Wraps the root of the content_post_activty layout as a plain View with no child references. It
 * is built through inflate, which passes the inflated root to bind.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalvavio.klse.R;

public final class ContentPostActivtyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentPostActivtyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPostActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPostActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes layout parameters; adding happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_post_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPostActivtyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so bind accepts a root view of any class.
    return new ContentPostActivtyBinding(rootView);
  }
}
