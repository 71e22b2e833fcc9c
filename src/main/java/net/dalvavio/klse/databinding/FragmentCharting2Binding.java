/*
 * Wraps the fragment_charting2 layout: a RelativeLayout root with a nested ToolbarBinding, a
 * picker modal, a ProgressBar, a NumberPicker, a TextView and a WebView. Both inflate overloads
 * end in bind, which finds the children in a fixed order, wraps the included toolbar in its own
 * binding, and throws, naming the first missing id. Its steps match the fragment_charting binding
 * in this document; only the layout resource differs.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentCharting2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout activityWebView;

  /**
   * A nested binding rather than a view: callers reach the toolbar's own children through it, and
   * its root is the view found under layoutToolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout pickerModal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NumberPicker stockPicker;

  @NonNull
  public final TextView textIncompatible;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind with each field set.
   */
  private FragmentCharting2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull ToolbarBinding layoutToolbar,
      @NonNull RelativeLayout pickerModal, @NonNull ProgressBar progressBar,
      @NonNull NumberPicker stockPicker, @NonNull TextView textIncompatible,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.layoutToolbar = layoutToolbar;
    this.pickerModal = pickerModal;
    this.progressBar = progressBar;
    this.stockPicker = stockPicker;
    this.textIncompatible = textIncompatible;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout params; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_charting2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharting2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast, not looked up, so it is never reported as missing; a non-RelativeLayout
      // root throws ClassCastException before any child is checked.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      id = R.id.layoutToolbar;
      // Fetched as a plain View because ToolbarBinding.bind takes the included root. The null
      // check comes first, so a missing include is reported here by its id.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the later lookups. Any exception from the nested bind leaves this method
      // directly, bypassing this class's missing-id message.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.pickerModal;
      RelativeLayout pickerModal = ViewBindings.findChildViewById(rootView, id);
      if (pickerModal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stockPicker;
      // The NumberPicker must be present even though only its field is stored; bind never sets its
      // range or values.
      NumberPicker stockPicker = ViewBindings.findChildViewById(rootView, id);
      if (stockPicker == null) {
        break missingId;
      }

      id = R.id.textIncompatible;
      TextView textIncompatible = ViewBindings.findChildViewById(rootView, id);
      if (textIncompatible == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root appears twice in the constructor call, once as rootView and once as
      // activityWebView.
      return new FragmentCharting2Binding((RelativeLayout) rootView, activityWebView,
          binding_layoutToolbar, pickerModal, progressBar, stockPicker, textIncompatible, webView);
    }
    // id names the lookup that failed last, for example layoutToolbar if the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
