/*
 * Holds the root view inflated from activity_price_alerts_tabs. The one-argument inflate delegates
 * with no parent, the three-argument form inflates and may attach, and bind only null-checks and
 * wraps the root.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityPriceAlertsTabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityPriceAlertsTabsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceAlertsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceAlertsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_price_alerts_tabs, parent, false);
    // Attachment happens only here, after inflation, so a true flag with a null parent throws at
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceAlertsTabsBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before any binding is
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPriceAlertsTabsBinding(rootView);
  }
}
