/*
 * Binds the stock_chart layout, a RelativeLayout root with a panel LinearLayout, three Buttons, a
 * spinner, an ImageView, a nested RelativeLayout and an included toolbar. bind walks eight ids in
 * a fixed order. For the toolbar it hands the found view to ToolbarBinding.bind and stores that
 * nested binding, so the toolbar's children are reached through layoutToolbar rather than as
 * fields here. A missing id ends in one NullPointerException that names the first one absent.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class StockChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final Button buttonHistoricalPrices;

  /**
   * Holds a binding object rather than a View; its root is the view found under the layoutToolbar
   * id.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final AppCompatSpinner spinnerChartPeriod;

  @NonNull
  public final ImageView stockChart;

  @NonNull
  public final Button viewCharting;

  @NonNull
  public final Button viewZoomableChart;

  private StockChartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adViewPanel,
      @NonNull Button buttonHistoricalPrices, @NonNull ToolbarBinding layoutToolbar,
      @NonNull RelativeLayout relativeLayout1, @NonNull AppCompatSpinner spinnerChartPeriod,
      @NonNull ImageView stockChart, @NonNull Button viewCharting,
      @NonNull Button viewZoomableChart) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.buttonHistoricalPrices = buttonHistoricalPrices;
    this.layoutToolbar = layoutToolbar;
    this.relativeLayout1 = relativeLayout1;
    this.spinnerChartPeriod = spinnerChartPeriod;
    this.stockChart = stockChart;
    this.viewCharting = viewCharting;
    this.viewZoomableChart = viewZoomableChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind searches under it rather than
    // under parent; a true attachToParent with a null parent then throws at addView.
    View root = inflater.inflate(R.layout.stock_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      // Resource ids here use underscores while the fields use camelCase, so renaming a field does
      // not change the id the layout must carry.
      id = R.id.button_historical_prices;
      Button buttonHistoricalPrices = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistoricalPrices == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Fetched as a plain View; its concrete type is left to ToolbarBinding.bind, which receives
      // it next.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any exception from the toolbar binding surfaces
      // before relativeLayout1 and the later ids are checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.spinnerChartPeriod;
      AppCompatSpinner spinnerChartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChartPeriod == null) {
        break missingId;
      }

      id = R.id.stock_chart;
      ImageView stockChart = ViewBindings.findChildViewById(rootView, id);
      if (stockChart == null) {
        break missingId;
      }

      id = R.id.view_charting;
      Button viewCharting = ViewBindings.findChildViewById(rootView, id);
      if (viewCharting == null) {
        break missingId;
      }

      id = R.id.view_zoomable_chart;
      Button viewZoomableChart = ViewBindings.findChildViewById(rootView, id);
      if (viewZoomableChart == null) {
        break missingId;
      }

      return new StockChartBinding((RelativeLayout) rootView, adViewPanel, buttonHistoricalPrices,
          binding_layoutToolbar, relativeLayout1, spinnerChartPeriod, stockChart, viewCharting,
          viewZoomableChart);
    }
    // id is not reassigned after a break, so a missing view_charting yields a message ending in
    // id/view_charting. The toolbar's id is reported here only when the included view itself is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
