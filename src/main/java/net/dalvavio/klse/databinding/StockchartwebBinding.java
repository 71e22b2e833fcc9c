/*
 * Holds typed references to the stockchartweb layout's views: an icon, a bottom linear layout, a
 * nested toolbar binding and a WebView, all under a RelativeLayout root. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first id it could not find. After
 * construction every field is set and never changes, and the root is reached only through getRoot.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class StockchartwebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSlideDown;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Holds the toolbar's own binding rather than its raw view, so callers reach the toolbar's
   * children through this object.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final WebView webViewChart;

  private StockchartwebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconSlideDown,
      @NonNull LinearLayout layoutBottom, @NonNull ToolbarBinding layoutToolbar,
      @NonNull WebView webViewChart) {
    this.rootView = rootView;
    this.iconSlideDown = iconSlideDown;
    this.layoutBottom = layoutBottom;
    this.layoutToolbar = layoutToolbar;
    this.webViewChart = webViewChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockchartwebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is sized without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockchartwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through addView below.
    // Passing true with a null parent therefore fails on that call.
    View root = inflater.inflate(R.layout.stockchartweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockchartwebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.icon_slide_down;
      ImageView iconSlideDown = ViewBindings.findChildViewById(rootView, id);
      if (iconSlideDown == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped before the WebView is looked up, so any exception from
      // ToolbarBinding.bind escapes before later ids are checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.webView_chart;
      WebView webViewChart = ViewBindings.findChildViewById(rootView, id);
      if (webViewChart == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; binding a view of another type throws
      // ClassCastException here.
      return new StockchartwebBinding((RelativeLayout) rootView, iconSlideDown, layoutBottom,
          binding_layoutToolbar, webViewChart);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing layout_bottom gives a message ending in a name of the form package:id/layout_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
