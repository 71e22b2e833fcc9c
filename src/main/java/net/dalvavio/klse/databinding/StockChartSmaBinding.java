/*
 * Gives typed access to the two moving-average period EditTexts of the SMA chart layout under its
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind resolves both
 * fields by id and either returns the binding or throws a NullPointerException that names the
 * first id it could not find.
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

public final class StockChartSmaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ma1Period;

  @NonNull
  public final EditText ma2Period;

  private StockChartSmaBinding(@NonNull LinearLayout rootView, @NonNull EditText ma1Period,
      @NonNull EditText ma2Period) {
    this.rootView = rootView;
    this.ma1Period = ma1Period;
    this.ma2Period = ma2Period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartSmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent before bind runs, so a bind that
   * throws leaves an unbound view already attached. parent must also be non-null in that case.
   */
  @NonNull
  public static StockChartSmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_chart_sma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartSmaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // ma1Period is checked first, so if both views are absent only ma1Period appears in the error
    // message.
    missingId: {
      id = R.id.ma1Period;
      EditText ma1Period = ViewBindings.findChildViewById(rootView, id);
      if (ma1Period == null) {
        break missingId;
      }

      id = R.id.ma2Period;
      EditText ma2Period = ViewBindings.findChildViewById(rootView, id);
      if (ma2Period == null) {
        break missingId;
      }

      return new StockChartSmaBinding((LinearLayout) rootView, ma1Period, ma2Period);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
