/*
 * Binds the layout list_financial_report3 to typed fields: label and value text views, a
 * ProgressBar, a WebView and a RelativeLayout panel. inflate builds the view tree from the
 * resource and hands its root to bind. bind resolves sixteen children by ID in a fixed order, and
 * only after all sixteen are found does it call the private constructor. As a result, a returned
 * binding never holds a null view. The binding keeps nothing but these references and getRoot's
 * root.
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

public final class ListFinancialReport3Binding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires it to be a LinearLayout, since it casts the view it is
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final TextView labelEPS;

  @NonNull
  public final TextView labelEarn;

  @NonNull
  public final TextView labelNTA;

  @NonNull
  public final TextView labelQuarter;

  @NonNull
  public final TextView labelRevenue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textEPS;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final TextView textFinancialDate;

  @NonNull
  public final TextView textNTA;

  @NonNull
  public final TextView textPlNetChange;

  @NonNull
  public final TextView textQuarter;

  @NonNull
  public final TextView textRevenue;

  /**
   * webView and webViewPanel are resolved by separate IDs, so the layout must carry both even if
   * one sits inside the other.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewPanel;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ListFinancialReport3Binding(@NonNull LinearLayout rootView, @NonNull View centerView,
      @NonNull TextView labelEPS, @NonNull TextView labelEarn, @NonNull TextView labelNTA,
      @NonNull TextView labelQuarter, @NonNull TextView labelRevenue,
      @NonNull ProgressBar progressBar, @NonNull TextView textEPS, @NonNull TextView textEarn,
      @NonNull TextView textFinancialDate, @NonNull TextView textNTA,
      @NonNull TextView textPlNetChange, @NonNull TextView textQuarter,
      @NonNull TextView textRevenue, @NonNull WebView webView,
      @NonNull RelativeLayout webViewPanel) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.labelEPS = labelEPS;
    this.labelEarn = labelEarn;
    this.labelNTA = labelNTA;
    this.labelQuarter = labelQuarter;
    this.labelRevenue = labelRevenue;
    this.progressBar = progressBar;
    this.textEPS = textEPS;
    this.textEarn = textEarn;
    this.textFinancialDate = textFinancialDate;
    this.textNTA = textNTA;
    this.textPlNetChange = textPlNetChange;
    this.textQuarter = textQuarter;
    this.textRevenue = textRevenue;
    this.webView = webView;
    this.webViewPanel = webViewPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFinancialReport3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are generated and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFinancialReport3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the returned view as the layout's own root, which bind needs;
    // true would return parent instead.
    View root = inflater.inflate(R.layout.list_financial_report3, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFinancialReport3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any absent child breaks out of this block with id set to that child's ID; falling through to
    // the return means all sixteen were found.
    missingId: {
      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.labelEPS;
      TextView labelEPS = ViewBindings.findChildViewById(rootView, id);
      if (labelEPS == null) {
        break missingId;
      }

      id = R.id.labelEarn;
      TextView labelEarn = ViewBindings.findChildViewById(rootView, id);
      if (labelEarn == null) {
        break missingId;
      }

      id = R.id.labelNTA;
      TextView labelNTA = ViewBindings.findChildViewById(rootView, id);
      if (labelNTA == null) {
        break missingId;
      }

      id = R.id.labelQuarter;
      TextView labelQuarter = ViewBindings.findChildViewById(rootView, id);
      if (labelQuarter == null) {
        break missingId;
      }

      id = R.id.labelRevenue;
      TextView labelRevenue = ViewBindings.findChildViewById(rootView, id);
      if (labelRevenue == null) {
        break missingId;
      }

      // If progressBar is absent, the scan stops here: webView and webViewPanel after it are not
      // checked, and only progressBar is named in the error.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textEPS;
      TextView textEPS = ViewBindings.findChildViewById(rootView, id);
      if (textEPS == null) {
        break missingId;
      }

      id = R.id.textEarn;
      TextView textEarn = ViewBindings.findChildViewById(rootView, id);
      if (textEarn == null) {
        break missingId;
      }

      id = R.id.textFinancialDate;
      TextView textFinancialDate = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialDate == null) {
        break missingId;
      }

      id = R.id.textNTA;
      TextView textNTA = ViewBindings.findChildViewById(rootView, id);
      if (textNTA == null) {
        break missingId;
      }

      id = R.id.textPlNetChange;
      TextView textPlNetChange = ViewBindings.findChildViewById(rootView, id);
      if (textPlNetChange == null) {
        break missingId;
      }

      id = R.id.textQuarter;
      TextView textQuarter = ViewBindings.findChildViewById(rootView, id);
      if (textQuarter == null) {
        break missingId;
      }

      id = R.id.textRevenue;
      TextView textRevenue = ViewBindings.findChildViewById(rootView, id);
      if (textRevenue == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewPanel;
      RelativeLayout webViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (webViewPanel == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-ID message.
      return new ListFinancialReport3Binding((LinearLayout) rootView, centerView, labelEPS,
          labelEarn, labelNTA, labelQuarter, labelRevenue, progressBar, textEPS, textEarn,
          textFinancialDate, textNTA, textPlNetChange, textQuarter, textRevenue, webView,
          webViewPanel);
    }
    // Converts the failing numeric id into its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
