/*
 * Binds the stock_chart_adx layout, a LinearLayout holding two EditText fields found by the ids
 * height and period. bind checks height first, then period, and only then builds the object, so a
 * layout missing both reports height.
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

public final class StockChartAdxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText height;

  @NonNull
  public final EditText period;

  private StockChartAdxBinding(@NonNull LinearLayout rootView, @NonNull EditText height,
      @NonNull EditText period) {
    this.rootView = rootView;
    this.height = height;
    this.period = period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartAdxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartAdxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; an inflate that attached would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.stock_chart_adx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartAdxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.height;
      EditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.period;
      EditText period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // Casting the root comes last, so a missing EditText is reported before a wrong root type.
      return new StockChartAdxBinding((LinearLayout) rootView, height, period);
    }
    // Reached only through a break, with id set to the lookup that returned null; getResourceName
    // expands it into a package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
