/*
 * Gives typed access to the stock_chart_bb layout: its LinearLayout root and two EditText inputs,
 * bandwidth and period. The inflate methods and direct calls to bind all end in the same lookup
 * sequence. That sequence either returns a complete binding or throws.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class StockChartBbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before period, so bandwidth is the one named when both are missing.
   */
  @NonNull
  public final EditText bandwidth;

  @NonNull
  public final EditText period;

  private StockChartBbBinding(@NonNull LinearLayout rootView, @NonNull EditText bandwidth,
      @NonNull EditText period) {
    this.rootView = rootView;
    this.bandwidth = bandwidth;
    this.period = period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartBbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartBbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_chart_bb, parent, false);
    // attachToParent takes effect only through this addView; a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartBbBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bandwidth;
      EditText bandwidth = ViewBindings.findChildViewById(rootView, id);
      if (bandwidth == null) {
        break missingId;
      }

      id = R.id.period;
      EditText period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      return new StockChartBbBinding((LinearLayout) rootView, bandwidth, period);
    }
    // The labeled block falls through to here only via break, with id left at the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
