/*
 * Wraps the charting layout's root View, with no bound children. inflate builds it and passes it
 * to bind, which only rejects a null root.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityChartingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityChartingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_charting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartingBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" and is never stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityChartingBinding(rootView);
  }
}
