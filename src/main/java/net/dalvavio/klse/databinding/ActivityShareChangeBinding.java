/*
 * Holds the root view of the activity_share_change layout, which exposes no named child views
 * here. Both inflate overloads lead into bind, the single place an instance is built, and getRoot
 * hands back that same root object.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityShareChangeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityShareChangeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build layout params. Attaching is
    // done afterwards by hand, so a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareChangeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityShareChangeBinding(rootView);
  }
}
