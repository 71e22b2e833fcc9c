/*
 * Wraps the settings_portfolio layout, whose root LinearLayout is the only view exposed; bind does
 * no child lookups, so it fails only on a null root or a root that is not a LinearLayout.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class SettingsPortfolioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsPortfolioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the LinearLayout root; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPortfolioBinding bind(@NonNull View rootView) {
    // Without child lookups, the missing-ID path does not exist, so this is the only null guard
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsPortfolioBinding((LinearLayout) rootView);
  }
}
