/*
 * Gives typed access to the market_summary layout: an ad panel, a footer, a last-update text, a
 * header text and a ViewPager, all under a RelativeLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind either returns an object with all five fields non-null or
 * throws naming the first view it could not find.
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

import net.dalvavio.klse.R;

public final class MarketSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView lastUpdate;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private MarketSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull RelativeLayout footer,
      @NonNull TextView lastUpdate, @NonNull TextView textViewHeader,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.footer = footer;
    this.lastUpdate = lastUpdate;
    this.textViewHeader = textViewHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the object built by bind wraps the layout root
    // even when it is added to parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.market_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order ad panel, footer, last update, header, pager. id keeps the
    // current target, so the first failure leaves the block with the id of that view.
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

      id = R.id.lastUpdate;
      TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The resource is named view_pager here, while the statistics layout uses viewpager. Each
      // binding must search for the name its own layout declares.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a RelativeLayout.
      return new MarketSummaryBinding((RelativeLayout) rootView, adViewPanel, footer, lastUpdate,
          textViewHeader, viewPager);
    }
    // Turns the failing numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
