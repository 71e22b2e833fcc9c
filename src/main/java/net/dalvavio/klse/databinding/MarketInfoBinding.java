/*
 * Gives typed access to the views of the market_info layout: the toolbar, the stat and label text
 * fields, the three breadth bars, the two buttons and the chart WebView. An instance comes from
 * one of the inflate overloads, which inflate the layout and pass its root to bind, or from
 * calling bind directly on a view that is already inflated. bind looks up every id before building
 * anything, so it either returns an object whose public fields are all non-null or throws. The
 * fields are final and set once by the private constructor, and the class keeps no other state.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.dalvavio.klse.R;

public final class MarketInfoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. It is private and reached only through getRoot, which keeps the
   * CoordinatorLayout type that bind enforces with its cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The three bars are typed as plain View, so only View members such as layout params, background
   * or visibility can be used on them without a cast.
   */
  @NonNull
  public final View barGainers;

  @NonNull
  public final View barLosers;

  @NonNull
  public final View barUnchanged;

  /**
   * Parent LinearLayout of the breadth bars, looked up separately from the three bar views.
   */
  @NonNull
  public final LinearLayout breathBar;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final Button buttonInteractiveChart;

  @NonNull
  public final CardView changePill;

  @NonNull
  public final CardView chartCard;

  @NonNull
  public final TextView chartLoadingText;

  @NonNull
  public final TextView inputGainers;

  @NonNull
  public final TextView inputLosers;

  @NonNull
  public final TextView inputUnchanged;

  @NonNull
  public final TextView inputUntraded;

  @NonNull
  public final TextView inputValue;

  @NonNull
  public final TextView inputVolume;

  @NonNull
  public final TextView labelGainers;

  @NonNull
  public final TextView labelLosers;

  @NonNull
  public final TextView labelUnchanged;

  @NonNull
  public final TextView labelUntraded;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final TextView marketBreadthLabel;

  @NonNull
  public final TextView sentimentDesc;

  @NonNull
  public final ConstraintLayout statsGrid;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The only WebView in this layout, separate from chartCard, which is looked up as a CardView.
   */
  @NonNull
  public final WebView webViewChart;

  /**
   * Private, so the only way to build an instance is bind, which has already checked each
   * argument. The constructor does no checks of its own and just stores the references in the
   * order bind passes them.
   */
  private MarketInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout adViewPanel,
      @NonNull AppBarLayout appBarLayout, @NonNull View barGainers, @NonNull View barLosers,
      @NonNull View barUnchanged, @NonNull LinearLayout breathBar, @NonNull Button buttonDetail,
      @NonNull Button buttonInteractiveChart, @NonNull CardView changePill,
      @NonNull CardView chartCard, @NonNull TextView chartLoadingText,
      @NonNull TextView inputGainers, @NonNull TextView inputLosers,
      @NonNull TextView inputUnchanged, @NonNull TextView inputUntraded,
      @NonNull TextView inputValue, @NonNull TextView inputVolume, @NonNull TextView labelGainers,
      @NonNull TextView labelLosers, @NonNull TextView labelUnchanged,
      @NonNull TextView labelUntraded, @NonNull TextView labelValue, @NonNull TextView labelVolume,
      @NonNull TextView marketBreadthLabel, @NonNull TextView sentimentDesc,
      @NonNull ConstraintLayout statsGrid, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull WebView webViewChart) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.appBarLayout = appBarLayout;
    this.barGainers = barGainers;
    this.barLosers = barLosers;
    this.barUnchanged = barUnchanged;
    this.breathBar = breathBar;
    this.buttonDetail = buttonDetail;
    this.buttonInteractiveChart = buttonInteractiveChart;
    this.changePill = changePill;
    this.chartCard = chartCard;
    this.chartLoadingText = chartLoadingText;
    this.inputGainers = inputGainers;
    this.inputLosers = inputLosers;
    this.inputUnchanged = inputUnchanged;
    this.inputUntraded = inputUntraded;
    this.inputValue = inputValue;
    this.inputVolume = inputVolume;
    this.labelGainers = labelGainers;
    this.labelLosers = labelLosers;
    this.labelUnchanged = labelUnchanged;
    this.labelUntraded = labelUntraded;
    this.labelValue = labelValue;
    this.labelVolume = labelVolume;
    this.marketBreadthLabel = marketBreadthLabel;
    this.sentimentDesc = sentimentDesc;
    this.statsGrid = statsGrid;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.title = title;
    this.toolbar = toolbar;
    this.webViewChart = webViewChart;
  }

  /**
   * Returns exactly the view given to bind, narrowed to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller has to add getRoot to a hierarchy itself.
   */
  @NonNull
  public static MarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView on it.
   */
  @NonNull
  public static MarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that parent is used only to build layout params. Attaching
    // happens separately below, so the value handed to bind is always the layout's own root and
    // never the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.market_info, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params the inflater derived
      // from parent.
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached, so getRoot is
    // never the parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these ids, whether it comes from inflate or from an
   * existing layout. rootView itself must be a CoordinatorLayout, or the cast in the return
   * statement throws ClassCastException even when every id is found.
   */
  @NonNull
  public static MarketInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching. When a lookup returns null, the break
    // leaves this block with id still naming that view, and the code after the block reports it.
    // Lookups run in field order, so if toolbar and title are both absent, only title is reported
    // because it is checked first.
    missingId: {
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      // The same lookup-and-break pattern repeats for every field. Adding a view to the layout
      // without adding a step here leaves it without a field, and removing one from the layout
      // makes bind throw at that step.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bar_gainers;
      View barGainers = ViewBindings.findChildViewById(rootView, id);
      if (barGainers == null) {
        break missingId;
      }

      id = R.id.bar_losers;
      View barLosers = ViewBindings.findChildViewById(rootView, id);
      if (barLosers == null) {
        break missingId;
      }

      id = R.id.bar_unchanged;
      View barUnchanged = ViewBindings.findChildViewById(rootView, id);
      if (barUnchanged == null) {
        break missingId;
      }

      id = R.id.breath_bar;
      LinearLayout breathBar = ViewBindings.findChildViewById(rootView, id);
      if (breathBar == null) {
        break missingId;
      }

      id = R.id.button_detail;
      Button buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.button_interactive_chart;
      Button buttonInteractiveChart = ViewBindings.findChildViewById(rootView, id);
      if (buttonInteractiveChart == null) {
        break missingId;
      }

      id = R.id.change_pill;
      CardView changePill = ViewBindings.findChildViewById(rootView, id);
      if (changePill == null) {
        break missingId;
      }

      id = R.id.chart_card;
      CardView chartCard = ViewBindings.findChildViewById(rootView, id);
      if (chartCard == null) {
        break missingId;
      }

      id = R.id.chart_loading_text;
      TextView chartLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (chartLoadingText == null) {
        break missingId;
      }

      id = R.id.input_gainers;
      TextView inputGainers = ViewBindings.findChildViewById(rootView, id);
      if (inputGainers == null) {
        break missingId;
      }

      id = R.id.input_losers;
      TextView inputLosers = ViewBindings.findChildViewById(rootView, id);
      if (inputLosers == null) {
        break missingId;
      }

      id = R.id.input_unchanged;
      TextView inputUnchanged = ViewBindings.findChildViewById(rootView, id);
      if (inputUnchanged == null) {
        break missingId;
      }

      id = R.id.input_untraded;
      TextView inputUntraded = ViewBindings.findChildViewById(rootView, id);
      if (inputUntraded == null) {
        break missingId;
      }

      id = R.id.input_value;
      TextView inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.input_volume;
      TextView inputVolume = ViewBindings.findChildViewById(rootView, id);
      if (inputVolume == null) {
        break missingId;
      }

      id = R.id.label_gainers;
      TextView labelGainers = ViewBindings.findChildViewById(rootView, id);
      if (labelGainers == null) {
        break missingId;
      }

      id = R.id.label_losers;
      TextView labelLosers = ViewBindings.findChildViewById(rootView, id);
      if (labelLosers == null) {
        break missingId;
      }

      id = R.id.label_unchanged;
      TextView labelUnchanged = ViewBindings.findChildViewById(rootView, id);
      if (labelUnchanged == null) {
        break missingId;
      }

      id = R.id.label_untraded;
      TextView labelUntraded = ViewBindings.findChildViewById(rootView, id);
      if (labelUntraded == null) {
        break missingId;
      }

      id = R.id.label_value;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.label_volume;
      TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
      if (labelVolume == null) {
        break missingId;
      }

      id = R.id.market_breadth_label;
      TextView marketBreadthLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketBreadthLabel == null) {
        break missingId;
      }

      id = R.id.sentiment_desc;
      TextView sentimentDesc = ViewBindings.findChildViewById(rootView, id);
      if (sentimentDesc == null) {
        break missingId;
      }

      id = R.id.stats_grid;
      ConstraintLayout statsGrid = ViewBindings.findChildViewById(rootView, id);
      if (statsGrid == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView_chart;
      WebView webViewChart = ViewBindings.findChildViewById(rootView, id);
      if (webViewChart == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded, so every argument is non-null here.
      return new MarketInfoBinding((CoordinatorLayout) rootView, adViewPanel, appBarLayout,
          barGainers, barLosers, barUnchanged, breathBar, buttonDetail, buttonInteractiveChart,
          changePill, chartCard, chartLoadingText, inputGainers, inputLosers, inputUnchanged,
          inputUntraded, inputValue, inputVolume, labelGainers, labelLosers, labelUnchanged,
          labelUntraded, labelValue, labelVolume, marketBreadthLabel, sentimentDesc, statsGrid,
          textView2, textView3, title, toolbar, webViewChart);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as
    // net.dalvavio.klse:id/toolbar when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException instead of returning null means callers never receive a
    // partly bound object and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
