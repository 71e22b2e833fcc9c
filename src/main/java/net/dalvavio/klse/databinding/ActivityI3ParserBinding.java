/*
 * Binds the activity_i3_parser layout, a RelativeLayout root with an ad panel, an included
 * toolbar, a ProgressBar and a WebView. The inflate overloads create the tree and pass its root to
 * bind. bind looks up each required view in turn, wraps the included toolbar in a ToolbarBinding,
 * and returns the filled object. It throws a NullPointerException naming the first id it cannot
 * find.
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

public final class ActivityI3ParserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * Holds the included toolbar's own binding rather than a plain view, so its children are reached
   * through this nested object.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  private ActivityI3ParserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull ToolbarBinding layoutToolbar,
      @NonNull ProgressBar progressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityI3ParserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityI3ParserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs; parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_i3_parser, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityI3ParserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      // The include is first found as a plain View, so a missing include is reported by this id
      // before ToolbarBinding.bind ever sees it.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // webview is checked last, so it is named only when every earlier view was found.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; binding a root of another type throws a
      // ClassCastException here.
      return new ActivityI3ParserBinding((RelativeLayout) rootView, adViewPanel,
          binding_layoutToolbar, progressBar, webview);
    }
    // Reached only through a break; id holds the failing lookup, and getResourceName turns it into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
