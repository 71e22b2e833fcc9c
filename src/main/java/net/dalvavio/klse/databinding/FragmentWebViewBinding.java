/*
 * Binds the fragment_web_view layout, a RelativeLayout root, to its child views and to a nested
 * toolbar binding. bind looks the children up by id in a fixed order and constructs the object
 * only when all are found. The view found under layout_toolbar is handed to ToolbarBinding.bind,
 * and the result is kept in place of the plain view. A failed lookup throws a NullPointerException
 * naming that id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind assigns the root view itself here, so no lookup is made for
   * it and it cannot be reported as absent.
   */
  @NonNull
  public final RelativeLayout activityWebView;

  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * A nested binding built by ToolbarBinding.bind from the view found under layout_toolbar, not a
   * plain view reference.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull LinearLayout adViewPanel,
      @NonNull ToolbarBinding layoutToolbar, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.adViewPanel = adViewPanel;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.swiperefresh = swiperefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Assigned before any lookup. The cast throws a ClassCastException if the root is not a
      // RelativeLayout, before any id is checked.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, R.id.adViewPanel);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after layout_toolbar was found. Any exception from the nested bind propagates
      // out of this method unchanged, without reaching the throw below.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, R.id.swiperefresh);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((RelativeLayout) rootView, activityWebView, adViewPanel,
          binding_layoutToolbar, progressBar, swiperefresh, webView);
    }
    // id still names the lookup that failed; for example, web_view when every earlier view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
