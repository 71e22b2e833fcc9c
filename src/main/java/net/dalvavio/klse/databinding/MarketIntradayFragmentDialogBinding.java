/*
 * Gives typed access to the six views of the market_intraday_fragment_dialog layout under a
 * RelativeLayout root: a button container, two image buttons, two LinearLayouts named chart and
 * refresh, and a WebView. The inflate overloads inflate the layout and pass its root to bind, and
 * bind either returns an object with every field non-null or throws with the name of the first id
 * it could not find. All references are final and set once.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class MarketIntradayFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageButton buttonDetail;

  @NonNull
  public final ImageButton buttonStockDetail;

  @NonNull
  public final LinearLayout chart;

  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private MarketIntradayFragmentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageButton buttonDetail,
      @NonNull ImageButton buttonStockDetail, @NonNull LinearLayout chart,
      @NonNull LinearLayout refresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonDetail = buttonDetail;
    this.buttonStockDetail = buttonStockDetail;
    this.chart = chart;
    this.refresh = refresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntradayFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntradayFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root instead of parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.market_intraday_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntradayFragmentDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id most recently searched for, so a break from any step leaves the name
    // of the failing view available after the block.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The layout's own ids decide which view is found here. This button_detail is an ImageButton
      // in this layout, while another layout uses the same id name for a Button.
      id = R.id.button_detail;
      ImageButton buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.button_stock_detail;
      ImageButton buttonStockDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonStockDetail == null) {
        break missingId;
      }

      id = R.id.chart;
      LinearLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.refresh;
      LinearLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException even when all six ids were found.
      return new MarketIntradayFragmentDialogBinding((RelativeLayout) rootView, buttonContainer,
          buttonDetail, buttonStockDetail, chart, refresh, webView);
    }
    // Builds the message from the resource name of the first missing id, in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
