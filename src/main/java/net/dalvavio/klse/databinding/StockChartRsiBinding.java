/*
 * Gives typed access to the three EditText fields of the RSI chart layout, whose root is a
 * LinearLayout, so callers need no id lookups of their own. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each field by id, checks that it exists and builds the
 * binding. bind can also wrap a tree that was inflated elsewhere.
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

public final class StockChartRsiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText height;

  @NonNull
  public final EditText period;

  @NonNull
  public final EditText range;

  private StockChartRsiBinding(@NonNull LinearLayout rootView, @NonNull EditText height,
      @NonNull EditText period, @NonNull EditText range) {
    this.rootView = rootView;
    this.height = height;
    this.period = period;
    this.range = range;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartRsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching is off lets the parent supply layout params. The root is added
   * afterwards only when attachToParent is true, and then parent must not be null, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static StockChartRsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_chart_rsi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartRsiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so the
    // order of checks decides what is reported. For example, if height is present but period is
    // absent, the message names period.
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

      id = R.id.range;
      EditText range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new StockChartRsiBinding((LinearLayout) rootView, height, period, range);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
