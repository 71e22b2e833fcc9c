/*
 * Wraps an inflated layout rooted at a RelativeLayout that holds a ProgressBar and a WebView.
 * inflate builds the tree and passes it to bind, which casts the root and then resolves both
 * children by id. The root is exposed both through getRoot and through the
 * activityStockFinancialChart field, which refer to the same object. The first missing child makes
 * bind throw with its resource name, so a returned holder never carries a null view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentStockFinancialChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityStockFinancialChart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private FragmentStockFinancialChartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityStockFinancialChart, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityStockFinancialChart = activityStockFinancialChart;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockFinancialChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockFinancialChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stock_financial_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockFinancialChartBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root doubles as this field, so it is cast instead of looked up. A root that is not a
      // RelativeLayout fails here, before either child lookup runs.
      RelativeLayout activityStockFinancialChart = (RelativeLayout) rootView;

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // Checked after progress_bar, so the webView id is reported only when the progress bar was
      // found.
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      return new FragmentStockFinancialChartBinding((RelativeLayout) rootView,
          activityStockFinancialChart, progressBar, webView);
    }
    // id is the first id whose lookup returned null; getResourceName gives its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
