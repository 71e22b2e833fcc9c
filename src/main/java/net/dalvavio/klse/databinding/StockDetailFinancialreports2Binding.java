/*
 * Binds the stock_detail_financialreports2 layout. inflate builds the tree and passes its root to
 * bind, which looks up five required children by id in a fixed order. bind hands them, with the
 * root cast to RelativeLayout, to the private constructor. The first absent id stops the lookups
 * and becomes a NullPointerException that names it.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.TextViewAnimator;

public final class StockDetailFinancialreports2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listViewReports;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textNotFound;

  /**
   * Typed as the app's TextViewAnimator, so the element with id textViewSwitch must be that class
   * or a subclass. Otherwise the cast in the generic lookup fails.
   */
  @NonNull
  public final TextViewAnimator textViewSwitch;

  @NonNull
  public final WebView webView;

  private StockDetailFinancialreports2Binding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewReports, @NonNull ProgressBar progressBar,
      @NonNull TextView textNotFound, @NonNull TextViewAnimator textViewSwitch,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.listViewReports = listViewReports;
    this.progressBar = progressBar;
    this.textNotFound = textNotFound;
    this.textViewSwitch = textViewSwitch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailFinancialreports2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailFinancialreports2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, and attachment happens by
    // hand. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.stock_detail_financialreports2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailFinancialreports2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id holding the failed id. Success returns from inside the
    // block, so the lines after it run only on failure.
    missingId: {
      // The ids listView_reports, text_not_found and web_view contain underscores that the field
      // names drop, so search the layout by these ids.
      id = R.id.listView_reports;
      ListView listViewReports = ViewBindings.findChildViewById(rootView, id);
      if (listViewReports == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_not_found;
      TextView textNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textNotFound == null) {
        break missingId;
      }

      id = R.id.textViewSwitch;
      TextViewAnimator textViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSwitch == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass. A non-RelativeLayout root therefore
      // gives ClassCastException rather than the missing-view message.
      return new StockDetailFinancialreports2Binding((RelativeLayout) rootView, listViewReports,
          progressBar, textNotFound, textViewSwitch, webView);
    }
    // Only the first missing id in lookup order is named, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
