/*
 * Binds the stock_chart_macd layout: a LinearLayout root and four EditText inputs, height plus
 * period1, period2 and period3. Both inflate overloads funnel into bind, which requires every
 * input before it constructs the binding. A missing input produces a NullPointerException that
 * names its id.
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

public final class StockChartMacdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText height;

  @NonNull
  public final EditText period1;

  @NonNull
  public final EditText period2;

  @NonNull
  public final EditText period3;

  private StockChartMacdBinding(@NonNull LinearLayout rootView, @NonNull EditText height,
      @NonNull EditText period1, @NonNull EditText period2, @NonNull EditText period3) {
    this.rootView = rootView;
    this.height = height;
    this.period1 = period1;
    this.period2 = period2;
    this.period3 = period3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartMacdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartMacdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of parent, which bind
    // needs; attaching is done only by the addView below.
    View root = inflater.inflate(R.layout.stock_chart_macd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartMacdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.height;
      EditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.period1;
      EditText period1 = ViewBindings.findChildViewById(rootView, id);
      if (period1 == null) {
        break missingId;
      }

      id = R.id.period2;
      EditText period2 = ViewBindings.findChildViewById(rootView, id);
      if (period2 == null) {
        break missingId;
      }

      // Checks run in numeric order after height, so with period2 and period3 both absent the
      // message names period2.
      id = R.id.period3;
      EditText period3 = ViewBindings.findChildViewById(rootView, id);
      if (period3 == null) {
        break missingId;
      }

      // The root is cast only after all four inputs exist, so a root that is not a LinearLayout
      // surfaces as ClassCastException only in that case.
      return new StockChartMacdBinding((LinearLayout) rootView, height, period1, period2, period3);
    }
    // id is the first lookup that returned null; getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
