/*
 * Binds the market historical layout: a RelativeLayout root with an included toolbar, the
 * linla_header_progress and refresh LinearLayouts, a ProgressBar, a TextView and a WebView.
 * inflate builds the views and hands the root to bind, which checks six ids in order and throws an
 * exception naming the first one missing. The toolbar is exposed as its own ToolbarBinding, built
 * from the view that was found, not as a plain view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class MarketHistoricalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding of the toolbar, so its views are reached through this object and not
   * through fields here.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout linlaHeaderProgress;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final TextView textViewLoading;

  @NonNull
  public final WebView webView;

  private MarketHistoricalBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar, @NonNull LinearLayout linlaHeaderProgress,
      @NonNull ProgressBar pbHeaderProgress, @NonNull LinearLayout refresh,
      @NonNull TextView textViewLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.linlaHeaderProgress = linlaHeaderProgress;
    this.pbHeaderProgress = pbHeaderProgress;
    this.refresh = refresh;
    this.textViewLoading = textViewLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketHistoricalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; attaching happens below only when asked for, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.market_historical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketHistoricalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // Found as a plain View because only the nested binding needs its concrete type.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found, before the later lookups, so any failure
      // inside the toolbar binding surfaces ahead of a missing view further down.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      // Resource ids here are snake case, so a failure for this field is reported as
      // package:id/linla_header_progress, not by the field name.
      id = R.id.linla_header_progress;
      LinearLayout linlaHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (linlaHeaderProgress == null) {
        break missingId;
      }

      id = R.id.pb_header_progress;
      ProgressBar pbHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      id = R.id.refresh;
      LinearLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new MarketHistoricalBinding((RelativeLayout) rootView, binding_layoutToolbar,
          linlaHeaderProgress, pbHeaderProgress, refresh, textViewLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
