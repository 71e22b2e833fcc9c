/*
 * Binds the fragment_news_web_view layout, whose root is a RelativeLayout, and keeps its toolbar,
 * progress views, snackbar host, translating text and web view in final fields. inflate builds the
 * tree and passes the root to bind. bind checks each ID in a fixed order and stops at the first
 * one not found, then throws a NullPointerException that names it. The toolbar is stored as a
 * nested ToolbarBinding rather than a plain view, so its own children are reached through that
 * field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentNewsWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityNewsWebView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final CoordinatorLayout placeSnackBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTranslating;

  @NonNull
  public final WebView webView;

  private FragmentNewsWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNewsWebView, @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout llProgressBar, @NonNull CoordinatorLayout placeSnackBar,
      @NonNull ProgressBar progressBar, @NonNull TextView textTranslating,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityNewsWebView = activityNewsWebView;
    this.layoutToolbar = layoutToolbar;
    this.llProgressBar = llProgressBar;
    this.placeSnackBar = placeSnackBar;
    this.progressBar = progressBar;
    this.textTranslating = textTranslating;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while it still uses parent for layout parameters.
    // The attach is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsWebViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its ID for the error message.
    int id;
    missingId: {
      // The root view is itself activity_news_web_view, so this field and getRoot return the same
      // object. The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout activityNewsWebView = (RelativeLayout) rootView;

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and then wrapped by ToolbarBinding.bind,
      // which is why it has no typed lookup of its own here.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.ll_progress_bar;
      LinearLayout llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }

      id = R.id.place_snack_bar;
      CoordinatorLayout placeSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (placeSnackBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_translating;
      TextView textTranslating = ViewBindings.findChildViewById(rootView, id);
      if (textTranslating == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentNewsWebViewBinding((RelativeLayout) rootView, activityNewsWebView,
          binding_layoutToolbar, llProgressBar, placeSnackBar, progressBar, textTranslating,
          webView);
    }
    // id still holds the last ID that was tried. For example, if progress_bar comes back null, the
    // loop breaks there and the message names progress_bar, even if text_translating or web_view
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
