/*
 * Wraps the root of the activity_stock_financial_chart layout with no child lookups. A caller
 * either inflates the layout here, optionally adding it to a parent, or passes an already inflated
 * view to bind. Both paths return a holder whose getRoot is that exact view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivityStockFinancialChartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityStockFinancialChartBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockFinancialChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockFinancialChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_financial_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockFinancialChartBinding bind(@NonNull View rootView) {
    // Guards against a null view at run time, since the @NonNull annotation alone does not stop
    // one being passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStockFinancialChartBinding(rootView);
  }
}
