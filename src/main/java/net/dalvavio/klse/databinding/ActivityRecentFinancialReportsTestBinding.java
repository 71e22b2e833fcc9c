/*
 * Wraps the root of activity_recent_financial_reports_test with no child lookups.
 * inflate(inflater) inflates without a parent and never attaches, the three-argument form can add
 * the root to a supplied parent, and both return through bind.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityRecentFinancialReportsTestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityRecentFinancialReportsTestBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentFinancialReportsTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentFinancialReportsTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recent_financial_reports_test, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends in a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentFinancialReportsTestBinding bind(@NonNull View rootView) {
    // Only null is rejected; any other view, from any layout, is accepted and wrapped as it is.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRecentFinancialReportsTestBinding(rootView);
  }
}
