/*
 * Gives typed access to the views of the market_info_activity layout: an ad banner, a chart
 * container, and a loading header with its progress bar and text. inflate builds the layout and
 * passes the root to bind. bind finds each of the five children by ID and constructs the binding
 * only when all are present; otherwise it throws, naming the missing ID.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import net.dalvavio.klse.R;

public final class MarketInfoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AdView from the Google Mobile Ads library, looked up like the other children, so bind fails
   * if the layout lacks it.
   */
  @NonNull
  public final AdView adView1;

  @NonNull
  public final LinearLayout chart;

  @NonNull
  public final LinearLayout linlaHeaderProgress;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final TextView textViewLoading;

  private MarketInfoActivityBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView1,
      @NonNull LinearLayout chart, @NonNull LinearLayout linlaHeaderProgress,
      @NonNull ProgressBar pbHeaderProgress, @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.adView1 = adView1;
    this.chart = chart;
    this.linlaHeaderProgress = linlaHeaderProgress;
    this.pbHeaderProgress = pbHeaderProgress;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done explicitly afterwards, so bind receives the
    // layout's own root rather than the parent. A true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.market_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInfoActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    // Lookups run in the order adView1, chart, linlaHeaderProgress, pbHeaderProgress,
    // textViewLoading, and id is updated before each one, so the exception names the first view
    // not found.
    missingId: {
      id = R.id.adView1;
      AdView adView1 = ViewBindings.findChildViewById(rootView, id);
      if (adView1 == null) {
        break missingId;
      }

      id = R.id.chart;
      LinearLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.linlaHeaderProgress;
      LinearLayout linlaHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (linlaHeaderProgress == null) {
        break missingId;
      }

      id = R.id.pbHeaderProgress;
      ProgressBar pbHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found, so a missing
      // child is reported before a wrong root type would raise ClassCastException.
      return new MarketInfoActivityBinding((RelativeLayout) rootView, adView1, chart,
          linlaHeaderProgress, pbHeaderProgress, textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
