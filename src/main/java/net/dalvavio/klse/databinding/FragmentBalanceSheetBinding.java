/*
 * Wraps the fragment_balance_sheet layout, a FrameLayout root holding two WebView children, one
 * per chart field. Both inflate overloads end in bind, which requires both WebViews and throws,
 * naming the first missing id, if either is absent.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewBalanceSheetChart;

  @NonNull
  public final WebView webviewCashFlowChart;

  /**
   * Private, so instances come only from bind, with both WebViews found.
   */
  private FragmentBalanceSheetBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewBalanceSheetChart, @NonNull WebView webviewCashFlowChart) {
    this.rootView = rootView;
    this.webviewBalanceSheetChart = webviewBalanceSheetChart;
    this.webviewCashFlowChart = webviewCashFlowChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the layout params, and addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.fragment_balance_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The balance-sheet view is checked first, so if both WebViews are missing, the message
      // names webviewBalanceSheetChart.
      id = R.id.webviewBalanceSheetChart;
      WebView webviewBalanceSheetChart = ViewBindings.findChildViewById(rootView, id);
      if (webviewBalanceSheetChart == null) {
        break missingId;
      }

      id = R.id.webviewCashFlowChart;
      WebView webviewCashFlowChart = ViewBindings.findChildViewById(rootView, id);
      if (webviewCashFlowChart == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a FrameLayout fails with
      // ClassCastException only once both children are found.
      return new FragmentBalanceSheetBinding((FrameLayout) rootView, webviewBalanceSheetChart,
          webviewCashFlowChart);
    }
    // Reached only through a break, with id naming the WebView that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
