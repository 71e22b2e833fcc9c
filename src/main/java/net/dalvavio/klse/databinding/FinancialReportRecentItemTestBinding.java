/*
 * Wraps the financial_report_recent_item_test layout, a LinearLayout root holding a ProgressBar, a
 * WebView and a RelativeLayout panel. Both inflate overloads end in bind, which checks three child
 * ids in order and either returns the finished binding or throws, naming the first id that is
 * missing.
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

public final class FinancialReportRecentItemTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as rootView, exposed under a second name; changes made through either
   * reference affect the same root.
   */
  @NonNull
  public final LinearLayout view;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewPanel;

  private FinancialReportRecentItemTestBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout view, @NonNull WebView webView,
      @NonNull RelativeLayout webViewPanel) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.view = view;
    this.webView = webView;
    this.webViewPanel = webViewPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialReportRecentItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinancialReportRecentItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout params; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.financial_report_recent_item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialReportRecentItemTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken by casting the root, not by a lookup, so no id is set for it and it can never be
      // reported as missing. A non-LinearLayout root throws ClassCastException here, before
      // webView is checked.
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewPanel;
      RelativeLayout webViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (webViewPanel == null) {
        break missingId;
      }

      return new FinancialReportRecentItemTestBinding((LinearLayout) rootView, progressBar, view,
          webView, webViewPanel);
    }
    // id holds whichever of progressBar, webView or webViewPanel was looked up last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
