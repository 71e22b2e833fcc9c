/*
 * Gives typed access to the market_viewpager_statistics layout: an ad panel, a footer, a
 * TitlePageIndicator, a last-update text, a toolbar container, two livestream text views, a
 * livestream container and a ViewPager, all under a RelativeLayout root. Instances come from the
 * inflate overloads, which inflate the layout and call bind, or from bind on an existing view.
 * bind resolves all nine ids before constructing anything. It either returns an object whose final
 * fields are all non-null or throws naming the first absent view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TitlePageIndicator;

import net.dalvavio.klse.R;

public final class MarketViewpagerStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RelativeLayout footer;

  /**
   * Typed as TitlePageIndicator from the com.viewpagerindicator library, so the layout element
   * with this id must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TitlePageIndicator indicator;

  @NonNull
  public final TextView lastUpdate;

  @NonNull
  public final LinearLayout layoutToolbar;

  /**
   * textLivestreamStatus and textViewLivestream are separate TextViews, both placed in the layout
   * with their own ids, and are looked up independently.
   */
  @NonNull
  public final TextView textLivestreamStatus;

  @NonNull
  public final TextView textViewLivestream;

  @NonNull
  public final LinearLayout viewLivestream;

  /**
   * Named viewpager, matching the id R.id.viewpager. The summary layout's pager uses the id
   * view_pager.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private. bind is the only caller, and it supplies references it has already checked for null.
   */
  private MarketViewpagerStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull RelativeLayout footer,
      @NonNull TitlePageIndicator indicator, @NonNull TextView lastUpdate,
      @NonNull LinearLayout layoutToolbar, @NonNull TextView textLivestreamStatus,
      @NonNull TextView textViewLivestream, @NonNull LinearLayout viewLivestream,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.footer = footer;
    this.indicator = indicator;
    this.lastUpdate = lastUpdate;
    this.layoutToolbar = layoutToolbar;
    this.textLivestreamStatus = textLivestreamStatus;
    this.textViewLivestream = textViewLivestream;
    this.viewLivestream = viewLivestream;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketViewpagerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketViewpagerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root. When attachToParent is true,
    // parent must be non-null, because the next step calls addView on it.
    View root = inflater.inflate(R.layout.market_viewpager_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketViewpagerStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so breaking out on a null result leaves the failing view's
    // id available after the block. With both indicator and viewpager missing, indicator is
    // reported because it is checked third and viewpager last.
    missingId: {
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.indicator;
      TitlePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lastUpdate;
      TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.textLivestreamStatus;
      TextView textLivestreamStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLivestreamStatus == null) {
        break missingId;
      }

      id = R.id.textViewLivestream;
      TextView textViewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (textViewLivestream == null) {
        break missingId;
      }

      id = R.id.view_livestream;
      LinearLayout viewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (viewLivestream == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all nine lookups found their views. The root must also be a
      // RelativeLayout for this cast to succeed.
      return new MarketViewpagerStatisticsBinding((RelativeLayout) rootView, adViewPanel, footer,
          indicator, lastUpdate, layoutToolbar, textLivestreamStatus, textViewLivestream,
          viewLivestream, viewpager);
    }
    // getResourceName maps the failing id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
