/*
 * Keeps typed references to the views of the financial report chart list layout. `inflate` builds
 * the layout and passes its root to `bind`, which finds each required child by id and stores it in
 * a final field. A child that is not found ends binding with a NullPointerException naming its id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * ViewBinding for list_financial_report_chart.xml
 */
public final class ListFinancialReportChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView webViewAnnual;

  @NonNull
  public final RelativeLayout webViewPanel;

  private ListFinancialReportChartBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout view, @NonNull WebView webView,
      @NonNull WebView webViewAnnual, @NonNull RelativeLayout webViewPanel) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.view = view;
    this.webView = webView;
    this.webViewAnnual = webViewAnnual;
    this.webViewPanel = webViewPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFinancialReportChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFinancialReportChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from parent while still
    // returning the root itself. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.list_financial_report_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFinancialReportChartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it at the first missing child; for
    // example, if webView is absent, the exception names the webView id.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // view is the root cast to LinearLayout, so it is the same object that getRoot returns.
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewAnnual;
      WebView webViewAnnual = ViewBindings.findChildViewById(rootView, id);
      if (webViewAnnual == null) {
        break missingId;
      }

      id = R.id.webViewPanel;
      RelativeLayout webViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (webViewPanel == null) {
        break missingId;
      }

      return new ListFinancialReportChartBinding((LinearLayout) rootView, progressBar, view,
          webView, webViewAnnual, webViewPanel);
    }
    // getResourceName gives the full name of the failing id, which in that example ends in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
