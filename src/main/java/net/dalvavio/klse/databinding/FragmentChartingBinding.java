/*
 * Wraps the fragment_charting layout: a RelativeLayout root with a nested ToolbarBinding, a picker
 * modal, a ProgressBar, a NumberPicker, a TextView and a WebView. Both inflate overloads end in
 * bind, which finds every child in a fixed order, wraps the included toolbar in its own binding,
 * and throws, naming the first missing id. The steps match the fragment_charting2 binding; only
 * the layout resource and the class differ.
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

public final class FragmentChartingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed under the layout's id for the root.
   */
  @NonNull
  public final RelativeLayout activityWebView;

  /**
   * The toolbar's children are reached through this nested binding, not through fields of this
   * class.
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
   * Private; bind is the only caller, so no field is ever left null.
   */
  private FragmentChartingBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentChartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent shape the layout params without attaching; the addView below
    // attaches only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_charting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // A cast, not a lookup: the root carries no id check, and a root of the wrong type fails
      // here with ClassCastException.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      id = R.id.layoutToolbar;
      // Found as a plain View and null-checked before ToolbarBinding.bind, so an absent include
      // gives this class's named error.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups; anything the nested bind throws propagates unchanged
      // and skips the missing-id message.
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

      // All six lookups succeeded; activityWebView repeats the root alongside rootView.
      return new FragmentChartingBinding((RelativeLayout) rootView, activityWebView,
          binding_layoutToolbar, pickerModal, progressBar, stockPicker, textIncompatible, webView);
    }
    // Reached only through a break, with id set to the lookup that failed, for example pickerModal
    // if the modal is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
