/*
 * Ties the views of the stock_detail_20220220 layout to typed final fields, so callers reach each
 * view without their own id lookups. Callers either use inflate, which builds the hierarchy with
 * LayoutInflater, optionally adds it to a parent and hands the root to bind, or call bind on a
 * hierarchy they already hold. bind looks up 71 ids beneath the root in a fixed order and builds
 * the object only when all are found. The first missing id stops the lookups and ends in a
 * NullPointerException naming that resource. The object only reads views that live in that
 * hierarchy.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is final and set exactly once there, so a binding never points at views from
 * two different hierarchies.
 */
public final class StockDetail20220220Binding implements ViewBinding {
  /**
   * The root handed to bind, already cast to RelativeLayout there, so a layout whose top element
   * is another type fails in bind with a ClassCastException and never reaches this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field from here to the end is filled from the view whose id has the same name; because
   * bind returns only after every lookup succeeds, none of them is null on a constructed binding,
   * and callers need no null checks.
   */
  @NonNull
  public final TextView StockCode;

  @NonNull
  public final TextView StockCurrency;

  @NonNull
  public final TextView StockDescription;

  @NonNull
  public final TextView StockName;

  @NonNull
  public final TextView StockPrice;

  @NonNull
  public final TextView StockPriceDiff;

  @NonNull
  public final TextView StockPriceDiffPercentage;

  @NonNull
  public final TextView TextViewLastModified;

  @NonNull
  public final TextView TextViewShariahCompliance;

  @NonNull
  public final TextView TextViewStockNote;

  /**
   * A LinearLayout at this id is required even though nothing here adds children to it; a layout
   * that drops the id makes bind throw.
   */
  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * The ask and bid fields form three name groups (Order, Price, Size) for each side, each at
   * levels 1 through 5, giving thirty TextViews, and bind demands all thirty in the order ask
   * Order, ask Price, ask Size, then the same for bid.
   */
  @NonNull
  public final TextView askOrderLvl1;

  @NonNull
  public final TextView askOrderLvl2;

  @NonNull
  public final TextView askOrderLvl3;

  @NonNull
  public final TextView askOrderLvl4;

  @NonNull
  public final TextView askOrderLvl5;

  @NonNull
  public final TextView askPriceLvl1;

  @NonNull
  public final TextView askPriceLvl2;

  @NonNull
  public final TextView askPriceLvl3;

  @NonNull
  public final TextView askPriceLvl4;

  @NonNull
  public final TextView askPriceLvl5;

  @NonNull
  public final TextView askSizeLvl1;

  @NonNull
  public final TextView askSizeLvl2;

  @NonNull
  public final TextView askSizeLvl3;

  @NonNull
  public final TextView askSizeLvl4;

  @NonNull
  public final TextView askSizeLvl5;

  @NonNull
  public final TextView bidOrderLvl1;

  @NonNull
  public final TextView bidOrderLvl2;

  @NonNull
  public final TextView bidOrderLvl3;

  @NonNull
  public final TextView bidOrderLvl4;

  @NonNull
  public final TextView bidOrderLvl5;

  @NonNull
  public final TextView bidPriceLvl1;

  @NonNull
  public final TextView bidPriceLvl2;

  @NonNull
  public final TextView bidPriceLvl3;

  @NonNull
  public final TextView bidPriceLvl4;

  @NonNull
  public final TextView bidPriceLvl5;

  @NonNull
  public final TextView bidSizeLvl1;

  @NonNull
  public final TextView bidSizeLvl2;

  @NonNull
  public final TextView bidSizeLvl3;

  @NonNull
  public final TextView bidSizeLvl4;

  @NonNull
  public final TextView bidSizeLvl5;

  /**
   * Declared with the TitlePageIndicator type from the com.viewpagerindicator library, so the
   * element at this id must be that class or a subclass; a plain view there passes the null check
   * but fails the cast in bind.
   */
  @NonNull
  public final TitlePageIndicator indicator;

  /**
   * The label and value fields come in pairs sharing a suffix (High, Low, Open, PriceBidAsk,
   * Volume, VolumeTrading); each of the twelve is a separate required lookup.
   */
  @NonNull
  public final TextView labelHigh;

  @NonNull
  public final TextView labelLow;

  @NonNull
  public final TextView labelOpen;

  @NonNull
  public final TextView labelPriceBidAsk;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final TextView labelVolumeTrading;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * A ViewPager from androidx.viewpager, bound like the rest; nothing in this class connects it to
   * indicator, so any pairing has to be done by the code that holds the binding.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Container layouts are exposed as fields too, so a layout change that removes or renames one of
   * these ids breaks bind even if callers never touch the field.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  /**
   * The four strut fields are typed as plain View, so any element type at those ids satisfies the
   * lookup; only their presence is checked.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final View strut2;

  @NonNull
  public final View strut3;

  @NonNull
  public final View strut4;

  /**
   * Two TextViews and the viewLivestream LinearLayout below share the livestream name; all three
   * are required like every other id.
   */
  @NonNull
  public final TextView textLivestreamStatus;

  @NonNull
  public final TextView textViewLivestream;

  @NonNull
  public final TextView valueHigh;

  @NonNull
  public final TextView valueLow;

  @NonNull
  public final TextView valueOpen;

  @NonNull
  public final TextView valuePriceBidAsk;

  @NonNull
  public final TextView valueVolume;

  @NonNull
  public final TextView valueVolumeTrading;

  /**
   * The last five fields are layout groups; warrantContainer is also the final lookup in bind, so
   * finding it means every earlier id was found.
   */
  @NonNull
  public final RelativeLayout viewDepthLvl1;

  @NonNull
  public final LinearLayout viewLivestream;

  @NonNull
  public final LinearLayout viewMarketDepth;

  @NonNull
  public final RelativeLayout viewPagerContainer;

  @NonNull
  public final RelativeLayout warrantContainer;

  /**
   * Parameters are positional and most share the TextView type, so swapping two of them in the
   * call at the end of bind still compiles but wires a field to the wrong view; keep this order
   * and that argument list identical.
   */
  private StockDetail20220220Binding(@NonNull RelativeLayout rootView, @NonNull TextView StockCode,
      @NonNull TextView StockCurrency, @NonNull TextView StockDescription,
      @NonNull TextView StockName, @NonNull TextView StockPrice,
      @NonNull TextView StockPriceDiff, @NonNull TextView StockPriceDiffPercentage,
      @NonNull TextView TextViewLastModified, @NonNull TextView TextViewShariahCompliance,
      @NonNull TextView TextViewStockNote, @NonNull LinearLayout adViewPanel,
      @NonNull TextView askOrderLvl1, @NonNull TextView askOrderLvl2, @NonNull TextView askOrderLvl3,
      @NonNull TextView askOrderLvl4, @NonNull TextView askOrderLvl5, @NonNull TextView askPriceLvl1,
      @NonNull TextView askPriceLvl2, @NonNull TextView askPriceLvl3, @NonNull TextView askPriceLvl4,
      @NonNull TextView askPriceLvl5, @NonNull TextView askSizeLvl1, @NonNull TextView askSizeLvl2,
      @NonNull TextView askSizeLvl3, @NonNull TextView askSizeLvl4, @NonNull TextView askSizeLvl5,
      @NonNull TextView bidOrderLvl1, @NonNull TextView bidOrderLvl2, @NonNull TextView bidOrderLvl3,
      @NonNull TextView bidOrderLvl4, @NonNull TextView bidOrderLvl5, @NonNull TextView bidPriceLvl1,
      @NonNull TextView bidPriceLvl2, @NonNull TextView bidPriceLvl3, @NonNull TextView bidPriceLvl4,
      @NonNull TextView bidPriceLvl5, @NonNull TextView bidSizeLvl1, @NonNull TextView bidSizeLvl2,
      @NonNull TextView bidSizeLvl3, @NonNull TextView bidSizeLvl4, @NonNull TextView bidSizeLvl5,
      @NonNull TitlePageIndicator indicator, @NonNull TextView labelHigh,
      @NonNull TextView labelLow, @NonNull TextView labelOpen, @NonNull TextView labelPriceBidAsk,
      @NonNull TextView labelVolume, @NonNull TextView labelVolumeTrading,
      @NonNull LinearLayout linearLayout1, @NonNull ViewPager pager,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayoutBottom, @NonNull RelativeLayout relativeLayoutContainer,
      @NonNull View strut, @NonNull View strut2, @NonNull View strut3, @NonNull View strut4,
      @NonNull TextView textLivestreamStatus, @NonNull TextView textViewLivestream,
      @NonNull TextView valueHigh, @NonNull TextView valueLow, @NonNull TextView valueOpen,
      @NonNull TextView valuePriceBidAsk, @NonNull TextView valueVolume,
      @NonNull TextView valueVolumeTrading, @NonNull RelativeLayout viewDepthLvl1,
      @NonNull LinearLayout viewLivestream, @NonNull LinearLayout viewMarketDepth,
      @NonNull RelativeLayout viewPagerContainer, @NonNull RelativeLayout warrantContainer) {
    // Plain field copies; no view is inspected, changed or detached here, so the binding shares
    // the views with the hierarchy rather than owning separate ones.
    this.rootView = rootView;
    this.StockCode = StockCode;
    this.StockCurrency = StockCurrency;
    this.StockDescription = StockDescription;
    this.StockName = StockName;
    this.StockPrice = StockPrice;
    this.StockPriceDiff = StockPriceDiff;
    this.StockPriceDiffPercentage = StockPriceDiffPercentage;
    this.TextViewLastModified = TextViewLastModified;
    this.TextViewShariahCompliance = TextViewShariahCompliance;
    this.TextViewStockNote = TextViewStockNote;
    this.adViewPanel = adViewPanel;
    this.askOrderLvl1 = askOrderLvl1;
    this.askOrderLvl2 = askOrderLvl2;
    this.askOrderLvl3 = askOrderLvl3;
    this.askOrderLvl4 = askOrderLvl4;
    this.askOrderLvl5 = askOrderLvl5;
    this.askPriceLvl1 = askPriceLvl1;
    this.askPriceLvl2 = askPriceLvl2;
    this.askPriceLvl3 = askPriceLvl3;
    this.askPriceLvl4 = askPriceLvl4;
    this.askPriceLvl5 = askPriceLvl5;
    this.askSizeLvl1 = askSizeLvl1;
    this.askSizeLvl2 = askSizeLvl2;
    this.askSizeLvl3 = askSizeLvl3;
    this.askSizeLvl4 = askSizeLvl4;
    this.askSizeLvl5 = askSizeLvl5;
    this.bidOrderLvl1 = bidOrderLvl1;
    this.bidOrderLvl2 = bidOrderLvl2;
    this.bidOrderLvl3 = bidOrderLvl3;
    this.bidOrderLvl4 = bidOrderLvl4;
    this.bidOrderLvl5 = bidOrderLvl5;
    this.bidPriceLvl1 = bidPriceLvl1;
    this.bidPriceLvl2 = bidPriceLvl2;
    this.bidPriceLvl3 = bidPriceLvl3;
    this.bidPriceLvl4 = bidPriceLvl4;
    this.bidPriceLvl5 = bidPriceLvl5;
    this.bidSizeLvl1 = bidSizeLvl1;
    this.bidSizeLvl2 = bidSizeLvl2;
    this.bidSizeLvl3 = bidSizeLvl3;
    this.bidSizeLvl4 = bidSizeLvl4;
    this.bidSizeLvl5 = bidSizeLvl5;
    this.indicator = indicator;
    this.labelHigh = labelHigh;
    this.labelLow = labelLow;
    this.labelOpen = labelOpen;
    this.labelPriceBidAsk = labelPriceBidAsk;
    this.labelVolume = labelVolume;
    this.labelVolumeTrading = labelVolumeTrading;
    this.linearLayout1 = linearLayout1;
    this.pager = pager;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayoutBottom = relativeLayoutBottom;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.strut = strut;
    this.strut2 = strut2;
    this.strut3 = strut3;
    this.strut4 = strut4;
    this.textLivestreamStatus = textLivestreamStatus;
    this.textViewLivestream = textViewLivestream;
    this.valueHigh = valueHigh;
    this.valueLow = valueLow;
    this.valueOpen = valueOpen;
    this.valuePriceBidAsk = valuePriceBidAsk;
    this.valueVolume = valueVolume;
    this.valueVolumeTrading = valueVolumeTrading;
    this.viewDepthLvl1 = viewDepthLvl1;
    this.viewLivestream = viewLivestream;
    this.viewMarketDepth = viewMarketDepth;
    this.viewPagerContainer = viewPagerContainer;
    this.warrantContainer = warrantContainer;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so callers get the RelativeLayout
   * without a cast; it returns the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflated root has no layout params derived from a container, so the
   * caller must add it somewhere itself, for example as an activity's content view.
   */
  @NonNull
  public static StockDetail20220220Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which keeps the three-argument path's
    // addView branch from running on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with a direct
   * parent.addView call; passing true with null throws a NullPointerException before bind runs.
   */
  @NonNull
  public static StockDetail20220220Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the layout's own
    // root, which bind needs so it can cast to RelativeLayout; a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.stock_detail_20220220, parent, false);
    // Attaching after inflation, rather than letting the inflater attach, keeps root pointing at
    // the inflated RelativeLayout whichever flag the caller passed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so every binding, however built, goes through the same all-ids
    // check.
    return bind(root);
  }

  /**
   * Works on any view the caller supplies, including a hierarchy inflated elsewhere, as long as it
   * holds all 71 ids and its root is a RelativeLayout.
   */
  @NonNull
  public static StockDetail20220220Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Any break inside this block jumps past the return to the error code below, so reaching the
    // constructor call proves all lookups succeeded.
    missingId: {
      // Example: if only StockName is absent, the first three lookups pass, id holds
      // R.id.StockName when the fourth returns null, and the remaining 67 lookups are skipped.
      id = R.id.StockCode;
      TextView StockCode = ViewBindings.findChildViewById(rootView, R.id.StockCode);
      if (StockCode == null) {
        break missingId;
      }

      id = R.id.StockCurrency;
      TextView StockCurrency = ViewBindings.findChildViewById(rootView, R.id.StockCurrency);
      if (StockCurrency == null) {
        break missingId;
      }

      id = R.id.StockDescription;
      TextView StockDescription = ViewBindings.findChildViewById(rootView, R.id.StockDescription);
      if (StockDescription == null) {
        break missingId;
      }

      id = R.id.StockName;
      TextView StockName = ViewBindings.findChildViewById(rootView, R.id.StockName);
      if (StockName == null) {
        break missingId;
      }

      id = R.id.StockPrice;
      TextView StockPrice = ViewBindings.findChildViewById(rootView, R.id.StockPrice);
      if (StockPrice == null) {
        break missingId;
      }

      id = R.id.StockPriceDiff;
      TextView StockPriceDiff = ViewBindings.findChildViewById(rootView, R.id.StockPriceDiff);
      if (StockPriceDiff == null) {
        break missingId;
      }

      id = R.id.StockPriceDiffPercentage;
      TextView StockPriceDiffPercentage = ViewBindings.findChildViewById(rootView, R.id.StockPriceDiffPercentage);
      if (StockPriceDiffPercentage == null) {
        break missingId;
      }

      id = R.id.TextViewLastModified;
      TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, R.id.TextViewLastModified);
      if (TextViewLastModified == null) {
        break missingId;
      }

      id = R.id.TextViewShariahCompliance;
      TextView TextViewShariahCompliance = ViewBindings.findChildViewById(rootView, R.id.TextViewShariahCompliance);
      if (TextViewShariahCompliance == null) {
        break missingId;
      }

      id = R.id.TextViewStockNote;
      TextView TextViewStockNote = ViewBindings.findChildViewById(rootView, R.id.TextViewStockNote);
      if (TextViewStockNote == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, R.id.adViewPanel);
      if (adViewPanel == null) {
        break missingId;
      }

      // Lookup order follows the field declarations, so when several views are missing, the error
      // names whichever comes first in this sequence.
      id = R.id.askOrderLvl1;
      TextView askOrderLvl1 = ViewBindings.findChildViewById(rootView, R.id.askOrderLvl1);
      if (askOrderLvl1 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl2;
      TextView askOrderLvl2 = ViewBindings.findChildViewById(rootView, R.id.askOrderLvl2);
      if (askOrderLvl2 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl3;
      TextView askOrderLvl3 = ViewBindings.findChildViewById(rootView, R.id.askOrderLvl3);
      if (askOrderLvl3 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl4;
      TextView askOrderLvl4 = ViewBindings.findChildViewById(rootView, R.id.askOrderLvl4);
      if (askOrderLvl4 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl5;
      TextView askOrderLvl5 = ViewBindings.findChildViewById(rootView, R.id.askOrderLvl5);
      if (askOrderLvl5 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl1;
      TextView askPriceLvl1 = ViewBindings.findChildViewById(rootView, R.id.askPriceLvl1);
      if (askPriceLvl1 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl2;
      TextView askPriceLvl2 = ViewBindings.findChildViewById(rootView, R.id.askPriceLvl2);
      if (askPriceLvl2 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl3;
      TextView askPriceLvl3 = ViewBindings.findChildViewById(rootView, R.id.askPriceLvl3);
      if (askPriceLvl3 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl4;
      TextView askPriceLvl4 = ViewBindings.findChildViewById(rootView, R.id.askPriceLvl4);
      if (askPriceLvl4 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl5;
      TextView askPriceLvl5 = ViewBindings.findChildViewById(rootView, R.id.askPriceLvl5);
      if (askPriceLvl5 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl1;
      TextView askSizeLvl1 = ViewBindings.findChildViewById(rootView, R.id.askSizeLvl1);
      if (askSizeLvl1 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl2;
      TextView askSizeLvl2 = ViewBindings.findChildViewById(rootView, R.id.askSizeLvl2);
      if (askSizeLvl2 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl3;
      TextView askSizeLvl3 = ViewBindings.findChildViewById(rootView, R.id.askSizeLvl3);
      if (askSizeLvl3 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl4;
      TextView askSizeLvl4 = ViewBindings.findChildViewById(rootView, R.id.askSizeLvl4);
      if (askSizeLvl4 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl5;
      TextView askSizeLvl5 = ViewBindings.findChildViewById(rootView, R.id.askSizeLvl5);
      if (askSizeLvl5 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl1;
      TextView bidOrderLvl1 = ViewBindings.findChildViewById(rootView, R.id.bidOrderLvl1);
      if (bidOrderLvl1 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl2;
      TextView bidOrderLvl2 = ViewBindings.findChildViewById(rootView, R.id.bidOrderLvl2);
      if (bidOrderLvl2 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl3;
      TextView bidOrderLvl3 = ViewBindings.findChildViewById(rootView, R.id.bidOrderLvl3);
      if (bidOrderLvl3 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl4;
      TextView bidOrderLvl4 = ViewBindings.findChildViewById(rootView, R.id.bidOrderLvl4);
      if (bidOrderLvl4 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl5;
      TextView bidOrderLvl5 = ViewBindings.findChildViewById(rootView, R.id.bidOrderLvl5);
      if (bidOrderLvl5 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl1;
      TextView bidPriceLvl1 = ViewBindings.findChildViewById(rootView, R.id.bidPriceLvl1);
      if (bidPriceLvl1 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl2;
      TextView bidPriceLvl2 = ViewBindings.findChildViewById(rootView, R.id.bidPriceLvl2);
      if (bidPriceLvl2 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl3;
      TextView bidPriceLvl3 = ViewBindings.findChildViewById(rootView, R.id.bidPriceLvl3);
      if (bidPriceLvl3 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl4;
      TextView bidPriceLvl4 = ViewBindings.findChildViewById(rootView, R.id.bidPriceLvl4);
      if (bidPriceLvl4 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl5;
      TextView bidPriceLvl5 = ViewBindings.findChildViewById(rootView, R.id.bidPriceLvl5);
      if (bidPriceLvl5 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl1;
      TextView bidSizeLvl1 = ViewBindings.findChildViewById(rootView, R.id.bidSizeLvl1);
      if (bidSizeLvl1 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl2;
      TextView bidSizeLvl2 = ViewBindings.findChildViewById(rootView, R.id.bidSizeLvl2);
      if (bidSizeLvl2 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl3;
      TextView bidSizeLvl3 = ViewBindings.findChildViewById(rootView, R.id.bidSizeLvl3);
      if (bidSizeLvl3 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl4;
      TextView bidSizeLvl4 = ViewBindings.findChildViewById(rootView, R.id.bidSizeLvl4);
      if (bidSizeLvl4 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl5;
      TextView bidSizeLvl5 = ViewBindings.findChildViewById(rootView, R.id.bidSizeLvl5);
      if (bidSizeLvl5 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to TitlePageIndicator happens at this
      // assignment; a wrong element type throws ClassCastException here rather than the
      // missing-view error below.
      id = R.id.indicator;
      TitlePageIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.labelHigh;
      TextView labelHigh = ViewBindings.findChildViewById(rootView, R.id.labelHigh);
      if (labelHigh == null) {
        break missingId;
      }

      id = R.id.labelLow;
      TextView labelLow = ViewBindings.findChildViewById(rootView, R.id.labelLow);
      if (labelLow == null) {
        break missingId;
      }

      id = R.id.labelOpen;
      TextView labelOpen = ViewBindings.findChildViewById(rootView, R.id.labelOpen);
      if (labelOpen == null) {
        break missingId;
      }

      id = R.id.labelPriceBidAsk;
      TextView labelPriceBidAsk = ViewBindings.findChildViewById(rootView, R.id.labelPriceBidAsk);
      if (labelPriceBidAsk == null) {
        break missingId;
      }

      id = R.id.labelVolume;
      TextView labelVolume = ViewBindings.findChildViewById(rootView, R.id.labelVolume);
      if (labelVolume == null) {
        break missingId;
      }

      id = R.id.labelVolumeTrading;
      TextView labelVolumeTrading = ViewBindings.findChildViewById(rootView, R.id.labelVolumeTrading);
      if (labelVolumeTrading == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }

      // A ViewPager absent from the layout is reported the same way as a missing TextView; the
      // check is by id only.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout3);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutBottom);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.relativeLayoutContainer;
      RelativeLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutContainer);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      // Because the target type is View, this and the other strut lookups can fail only by
      // absence, never by type.
      id = R.id.strut;
      View strut = ViewBindings.findChildViewById(rootView, R.id.strut);
      if (strut == null) {
        break missingId;
      }

      id = R.id.strut2;
      View strut2 = ViewBindings.findChildViewById(rootView, R.id.strut2);
      if (strut2 == null) {
        break missingId;
      }

      id = R.id.strut3;
      View strut3 = ViewBindings.findChildViewById(rootView, R.id.strut3);
      if (strut3 == null) {
        break missingId;
      }

      id = R.id.strut4;
      View strut4 = ViewBindings.findChildViewById(rootView, R.id.strut4);
      if (strut4 == null) {
        break missingId;
      }

      id = R.id.textLivestreamStatus;
      TextView textLivestreamStatus = ViewBindings.findChildViewById(rootView, R.id.textLivestreamStatus);
      if (textLivestreamStatus == null) {
        break missingId;
      }

      id = R.id.textViewLivestream;
      TextView textViewLivestream = ViewBindings.findChildViewById(rootView, R.id.textViewLivestream);
      if (textViewLivestream == null) {
        break missingId;
      }

      id = R.id.valueHigh;
      TextView valueHigh = ViewBindings.findChildViewById(rootView, R.id.valueHigh);
      if (valueHigh == null) {
        break missingId;
      }

      id = R.id.valueLow;
      TextView valueLow = ViewBindings.findChildViewById(rootView, R.id.valueLow);
      if (valueLow == null) {
        break missingId;
      }

      id = R.id.valueOpen;
      TextView valueOpen = ViewBindings.findChildViewById(rootView, R.id.valueOpen);
      if (valueOpen == null) {
        break missingId;
      }

      id = R.id.valuePriceBidAsk;
      TextView valuePriceBidAsk = ViewBindings.findChildViewById(rootView, R.id.valuePriceBidAsk);
      if (valuePriceBidAsk == null) {
        break missingId;
      }

      id = R.id.valueVolume;
      TextView valueVolume = ViewBindings.findChildViewById(rootView, R.id.valueVolume);
      if (valueVolume == null) {
        break missingId;
      }

      id = R.id.valueVolumeTrading;
      TextView valueVolumeTrading = ViewBindings.findChildViewById(rootView, R.id.valueVolumeTrading);
      if (valueVolumeTrading == null) {
        break missingId;
      }

      id = R.id.viewDepthLvl1;
      RelativeLayout viewDepthLvl1 = ViewBindings.findChildViewById(rootView, R.id.viewDepthLvl1);
      if (viewDepthLvl1 == null) {
        break missingId;
      }

      id = R.id.viewLivestream;
      LinearLayout viewLivestream = ViewBindings.findChildViewById(rootView, R.id.viewLivestream);
      if (viewLivestream == null) {
        break missingId;
      }

      id = R.id.viewMarketDepth;
      LinearLayout viewMarketDepth = ViewBindings.findChildViewById(rootView, R.id.viewMarketDepth);
      if (viewMarketDepth == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, R.id.viewPagerContainer);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // Last required id; if it is found, control falls through to the constructor with every
      // local non-null.
      id = R.id.warrantContainer;
      RelativeLayout warrantContainer = ViewBindings.findChildViewById(rootView, R.id.warrantContainer);
      if (warrantContainer == null) {
        break missingId;
      }

      // The root cast can throw ClassCastException if the layout's top element is not a
      // RelativeLayout, and the argument list must stay in the constructor's parameter order.
      return new StockDetail20220220Binding((RelativeLayout) rootView, StockCode, StockCurrency,
          StockDescription, StockName, StockPrice, StockPriceDiff, StockPriceDiffPercentage,
          TextViewLastModified, TextViewShariahCompliance, TextViewStockNote, adViewPanel,
          askOrderLvl1, askOrderLvl2, askOrderLvl3, askOrderLvl4, askOrderLvl5, askPriceLvl1,
          askPriceLvl2, askPriceLvl3, askPriceLvl4, askPriceLvl5, askSizeLvl1, askSizeLvl2,
          askSizeLvl3, askSizeLvl4, askSizeLvl5, bidOrderLvl1, bidOrderLvl2, bidOrderLvl3,
          bidOrderLvl4, bidOrderLvl5, bidPriceLvl1, bidPriceLvl2, bidPriceLvl3, bidPriceLvl4,
          bidPriceLvl5, bidSizeLvl1, bidSizeLvl2, bidSizeLvl3, bidSizeLvl4, bidSizeLvl5, indicator,
          labelHigh, labelLow, labelOpen, labelPriceBidAsk, labelVolume, labelVolumeTrading,
          linearLayout1, pager, relativeLayout1, relativeLayout3, relativeLayoutBottom,
          relativeLayoutContainer, strut, strut2, strut3, strut4, textLivestreamStatus,
          textViewLivestream, valueHigh, valueLow, valueOpen, valuePriceBidAsk, valueVolume,
          valueVolumeTrading, viewDepthLvl1, viewLivestream, viewMarketDepth, viewPagerContainer,
          warrantContainer);
    }
    // Reached only through a break, so id holds the id of the lookup that just returned null;
    // getResourceName turns it into the package:type/entry form, ending in id/ and the view's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers of bind and inflate see
    // the missing view's resource name in the message without declaring or catching anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
