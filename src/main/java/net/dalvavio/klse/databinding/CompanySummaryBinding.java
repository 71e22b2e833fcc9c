/*
 * Binds the company_summary layout: a RelativeLayout root with a LinearLayout, a WebView, two text
 * views and an included toolbar that gets its own nested ToolbarBinding. inflate hands the
 * inflated root to bind. bind looks up each view by id and throws NullPointerException with the
 * resource name of the first one it cannot find.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class CompanySummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final WebView insetWebView;

  /**
   * A nested binding for the included toolbar, built by bind from the view with id layout_toolbar
   * rather than kept as a raw view.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textViewCompanyBS;

  @NonNull
  public final TextView textViewCompanyName;

  private CompanySummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull WebView insetWebView,
      @NonNull ToolbarBinding layoutToolbar, @NonNull TextView textViewCompanyBS,
      @NonNull TextView textViewCompanyName) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.insetWebView = insetWebView;
    this.layoutToolbar = layoutToolbar;
    this.textViewCompanyBS = textViewCompanyBS;
    this.textViewCompanyName = textViewCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.company_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.insetWebView;
      WebView insetWebView = ViewBindings.findChildViewById(rootView, id);
      if (insetWebView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Fetched as a plain View and only checked for presence here; it is handed to
      // ToolbarBinding.bind next, and any exception from that call propagates out of this bind
      // unchanged.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the last two lookups, so a failure inside the toolbar surfaces even when
      // textViewCompanyBS or textViewCompanyName are also missing.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.textViewCompanyBS;
      TextView textViewCompanyBS = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompanyBS == null) {
        break missingId;
      }

      id = R.id.textViewCompanyName;
      TextView textViewCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompanyName == null) {
        break missingId;
      }

      return new CompanySummaryBinding((RelativeLayout) rootView, adViewPanel, insetWebView,
          binding_layoutToolbar, textViewCompanyBS, textViewCompanyName);
    }
    // The id left by the break becomes its full resource name, such as
    // "net.dalvavio.klse:id/insetWebView", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
