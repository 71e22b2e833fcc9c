/*
 * Binds the views of the stock_detail_test layout to typed final fields so callers reach each one
 * directly. An instance comes either from inflate, which inflates the layout and hands its root to
 * bind, or from bind alone when the view tree already exists. bind looks up every required view by
 * id under the given root in a fixed order. The first one not found aborts the whole binding with
 * a NullPointerException naming that id. Only when all lookups succeed does the private
 * constructor run, storing the root and every view, after which the object never changes.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TitlePageIndicator;

import net.dalvavio.klse.R;

/**
 * A view binding class for the stock detail test layout.
 * <p>
 * This class holds references to all views with an ID in the layout so that you can write code that
 * interacts with the views directly, without needing to use findViewById.
 */
public final class StockDetailTestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object that was passed to bind, after a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are final and set once in the constructor. bind refuses to construct
   * when any lookup returns null, so every one is non-null for the life of the binding, which is
   * what the NonNull annotations promise.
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
  public final TextView TextViewLastModified;

  @NonNull
  public final TextView TextViewShariahCompliance;

  @NonNull
  public final TextView TextViewStockNote;

  /**
   * The assignment in bind casts the found view to this field's declared type. A view of another
   * class under this id therefore throws ClassCastException there instead of counting as missing;
   * the same holds for every typed field here.
   */
  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * The ask side comes as three columns (order, price, size) of five numbered levels each, fifteen
   * TextViews in all. They are bound from ids ask_order_lvl1 through ask_size_lvl5, with
   * underscores in the id and camel case in the field.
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

  /**
   * The bid fields mirror the ask block: the same three columns and the same levels 1 to 5, bound
   * from ids with the bid_ prefix, so the two sides stay symmetric in count and naming.
   */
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
   * Typed as TitlePageIndicator from the com.viewpagerindicator library. bind requires it to exist
   * alongside pager, but nothing in this class links the two, so any pairing is up to the caller.
   */
  @NonNull
  public final TitlePageIndicator indicator;

  /**
   * Six label fields pair by suffix with the six value fields further down (High, Low, Open,
   * PriceBidAsk, Volume, VolumeTrading). Binding looks each one up independently, so renaming one
   * id does not affect its partner's lookup.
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
   * Only the reference is stored; no adapter or page setup happens here, so that is left to the
   * caller after bind returns.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  /**
   * The four strut fields are held as plain View. Only View methods are available on them without
   * a cast by the caller.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final View strut2;

  @NonNull
  public final View strut3;

  @NonNull
  public final View strut4;

  @NonNull
  public final TextView textLivestreamStatus;

  @NonNull
  public final TextView textViewLivestream;

  /**
   * Value fields for the same six suffixes as the labels. Like every field here they are
   * references only, and the binding sets no text or state on them.
   */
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
   * bind checks only that each id resolves somewhere under the root, not how views are nested.
   * Moving a view between containers in the layout keeps binding intact as long as its id and
   * class stay the same.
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
   * Private so that instances come only from bind, the one place that checks every argument for
   * null. Parameters arrive in field order, and the argument list in bind must match it position
   * by position. Many adjacent parameters share the type TextView, so a swap would compile but put
   * views in the wrong fields.
   */
  private StockDetailTestBinding(@NonNull RelativeLayout rootView, @NonNull TextView StockCode,
      @NonNull TextView StockCurrency, @NonNull TextView StockDescription,
      @NonNull TextView StockName, @NonNull TextView StockPrice,
      @NonNull TextView TextViewLastModified, @NonNull TextView TextViewShariahCompliance,
      @NonNull TextView TextViewStockNote, @NonNull LinearLayout adViewPanel,
      @NonNull TextView askOrderLvl1, @NonNull TextView askOrderLvl2,
      @NonNull TextView askOrderLvl3, @NonNull TextView askOrderLvl4,
      @NonNull TextView askOrderLvl5, @NonNull TextView askPriceLvl1,
      @NonNull TextView askPriceLvl2, @NonNull TextView askPriceLvl3,
      @NonNull TextView askPriceLvl4, @NonNull TextView askPriceLvl5, @NonNull TextView askSizeLvl1,
      @NonNull TextView askSizeLvl2, @NonNull TextView askSizeLvl3, @NonNull TextView askSizeLvl4,
      @NonNull TextView askSizeLvl5, @NonNull TextView bidOrderLvl1,
      @NonNull TextView bidOrderLvl2, @NonNull TextView bidOrderLvl3,
      @NonNull TextView bidOrderLvl4, @NonNull TextView bidOrderLvl5,
      @NonNull TextView bidPriceLvl1, @NonNull TextView bidPriceLvl2,
      @NonNull TextView bidPriceLvl3, @NonNull TextView bidPriceLvl4,
      @NonNull TextView bidPriceLvl5, @NonNull TextView bidSizeLvl1, @NonNull TextView bidSizeLvl2,
      @NonNull TextView bidSizeLvl3, @NonNull TextView bidSizeLvl4,
      @NonNull TextView bidSizeLvl5, @NonNull TitlePageIndicator indicator,
      @NonNull TextView labelHigh, @NonNull TextView labelLow, @NonNull TextView labelOpen,
      @NonNull TextView labelPriceBidAsk, @NonNull TextView labelVolume,
      @NonNull TextView labelVolumeTrading, @NonNull LinearLayout linearLayout1,
      @NonNull ViewPager pager, @NonNull ConstraintLayout priceContainer,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayoutBottom, @NonNull RelativeLayout relativeLayoutContainer,
      @NonNull View strut, @NonNull View strut2, @NonNull View strut3, @NonNull View strut4,
      @NonNull TextView textLivestreamStatus, @NonNull TextView textViewLivestream,
      @NonNull TextView valueHigh, @NonNull TextView valueLow, @NonNull TextView valueOpen,
      @NonNull TextView valuePriceBidAsk, @NonNull TextView valueVolume,
      @NonNull TextView valueVolumeTrading, @NonNull RelativeLayout viewDepthLvl1,
      @NonNull LinearLayout viewLivestream, @NonNull LinearLayout viewMarketDepth,
      @NonNull RelativeLayout viewPagerContainer, @NonNull RelativeLayout warrantContainer) {
    // Plain assignment with no checks. The non-null guarantee rests entirely on bind having broken
    // out before reaching the constructor call whenever a lookup failed.
    this.rootView = rootView;
    this.StockCode = StockCode;
    this.StockCurrency = StockCurrency;
    this.StockDescription = StockDescription;
    this.StockName = StockName;
    this.StockPrice = StockPrice;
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
    this.priceContainer = priceContainer;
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
   * Satisfies ViewBinding with a covariant RelativeLayout return, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. The inflated root
   * therefore gets no layout params generated from a parent and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static StockDetailTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called directly. With
   * attachToParent false, a given parent only supplies layout params for the root during
   * inflation.
   */
  @NonNull
  public static StockDetailTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, even when the caller asked to attach. That way
    // the returned view is the layout's own root rather than the parent, and attaching by hand
    // afterwards keeps that root available for bind.
    View root = inflater.inflate(R.layout.stock_detail_test, parent, false);
    // Attaching happens before bind. If a required view is missing, the root has already been
    // added to the parent when the NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all lookups again on the fresh tree, so this path does the same checking as
    // calling bind directly on an existing tree.
    return bind(root);
  }

  /**
   * Works on any existing tree and is the only path that creates a binding. It either returns a
   * binding with every field non-null or throws; it never returns a partial result.
   */
  @NonNull
  public static StockDetailTestBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id set, for the error message below.
    int id;
    // Each break jumps past the constructor call straight to the error path, and the block ends in
    // a return, so the code after it runs only on a failed lookup. Lookups run top to bottom and
    // stop at the first absence, so when several ids are missing only the first in this order is
    // reported.
    missingId: {
      // Writing id before each lookup is what lets the error path know which view failed. For
      // example, if StockCode and StockCurrency resolve but StockDescription does not, the break
      // leaves id equal to R.id.StockDescription and the message names that id.
      id = R.id.StockCode;
      TextView StockCode = ViewBindings.findChildViewById(rootView, id);
      // Every check below follows this pattern. The locals exist only inside the block, which is
      // why the constructor call sits inside it too.
      if (StockCode == null) {
        break missingId;
      }

      id = R.id.StockCurrency;
      TextView StockCurrency = ViewBindings.findChildViewById(rootView, id);
      if (StockCurrency == null) {
        break missingId;
      }

      id = R.id.StockDescription;
      TextView StockDescription = ViewBindings.findChildViewById(rootView, id);
      if (StockDescription == null) {
        break missingId;
      }

      id = R.id.StockName;
      TextView StockName = ViewBindings.findChildViewById(rootView, id);
      if (StockName == null) {
        break missingId;
      }

      id = R.id.StockPrice;
      TextView StockPrice = ViewBindings.findChildViewById(rootView, id);
      if (StockPrice == null) {
        break missingId;
      }

      id = R.id.TextViewLastModified;
      TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLastModified == null) {
        break missingId;
      }

      id = R.id.TextViewShariahCompliance;
      TextView TextViewShariahCompliance = ViewBindings.findChildViewById(rootView, id);
      if (TextViewShariahCompliance == null) {
        break missingId;
      }

      id = R.id.TextViewStockNote;
      TextView TextViewStockNote = ViewBindings.findChildViewById(rootView, id);
      if (TextViewStockNote == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      // The lookups are sorted by field name, not by position in the layout, and that order
      // decides which id gets reported when several are missing. From here on the ids use
      // underscores while the locals use camel case.
      id = R.id.ask_order_lvl1;
      TextView askOrderLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl1 == null) {
        break missingId;
      }

      id = R.id.ask_order_lvl2;
      TextView askOrderLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl2 == null) {
        break missingId;
      }

      id = R.id.ask_order_lvl3;
      TextView askOrderLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl3 == null) {
        break missingId;
      }

      id = R.id.ask_order_lvl4;
      TextView askOrderLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl4 == null) {
        break missingId;
      }

      id = R.id.ask_order_lvl5;
      TextView askOrderLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl5 == null) {
        break missingId;
      }

      id = R.id.ask_price_lvl1;
      TextView askPriceLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl1 == null) {
        break missingId;
      }

      id = R.id.ask_price_lvl2;
      TextView askPriceLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl2 == null) {
        break missingId;
      }

      id = R.id.ask_price_lvl3;
      TextView askPriceLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl3 == null) {
        break missingId;
      }

      id = R.id.ask_price_lvl4;
      TextView askPriceLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl4 == null) {
        break missingId;
      }

      id = R.id.ask_price_lvl5;
      TextView askPriceLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl5 == null) {
        break missingId;
      }

      id = R.id.ask_size_lvl1;
      TextView askSizeLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl1 == null) {
        break missingId;
      }

      id = R.id.ask_size_lvl2;
      TextView askSizeLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl2 == null) {
        break missingId;
      }

      id = R.id.ask_size_lvl3;
      TextView askSizeLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl3 == null) {
        break missingId;
      }

      id = R.id.ask_size_lvl4;
      TextView askSizeLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl4 == null) {
        break missingId;
      }

      id = R.id.ask_size_lvl5;
      TextView askSizeLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl5 == null) {
        break missingId;
      }

      // The bid checks repeat the ask checks. A layout missing the whole bid side reports
      // bid_order_lvl1, the first bid id reached, and the ask views already found are simply
      // dropped.
      id = R.id.bid_order_lvl1;
      TextView bidOrderLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl1 == null) {
        break missingId;
      }

      id = R.id.bid_order_lvl2;
      TextView bidOrderLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl2 == null) {
        break missingId;
      }

      id = R.id.bid_order_lvl3;
      TextView bidOrderLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl3 == null) {
        break missingId;
      }

      id = R.id.bid_order_lvl4;
      TextView bidOrderLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl4 == null) {
        break missingId;
      }

      id = R.id.bid_order_lvl5;
      TextView bidOrderLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl5 == null) {
        break missingId;
      }

      id = R.id.bid_price_lvl1;
      TextView bidPriceLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl1 == null) {
        break missingId;
      }

      id = R.id.bid_price_lvl2;
      TextView bidPriceLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl2 == null) {
        break missingId;
      }

      id = R.id.bid_price_lvl3;
      TextView bidPriceLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl3 == null) {
        break missingId;
      }

      id = R.id.bid_price_lvl4;
      TextView bidPriceLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl4 == null) {
        break missingId;
      }

      id = R.id.bid_price_lvl5;
      TextView bidPriceLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl5 == null) {
        break missingId;
      }

      id = R.id.bid_size_lvl1;
      TextView bidSizeLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl1 == null) {
        break missingId;
      }

      id = R.id.bid_size_lvl2;
      TextView bidSizeLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl2 == null) {
        break missingId;
      }

      id = R.id.bid_size_lvl3;
      TextView bidSizeLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl3 == null) {
        break missingId;
      }

      id = R.id.bid_size_lvl4;
      TextView bidSizeLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl4 == null) {
        break missingId;
      }

      id = R.id.bid_size_lvl5;
      TextView bidSizeLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl5 == null) {
        break missingId;
      }

      id = R.id.indicator;
      TitlePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label_high;
      TextView labelHigh = ViewBindings.findChildViewById(rootView, id);
      if (labelHigh == null) {
        break missingId;
      }

      id = R.id.label_low;
      TextView labelLow = ViewBindings.findChildViewById(rootView, id);
      if (labelLow == null) {
        break missingId;
      }

      id = R.id.label_open;
      TextView labelOpen = ViewBindings.findChildViewById(rootView, id);
      if (labelOpen == null) {
        break missingId;
      }

      id = R.id.label_price_bid_ask;
      TextView labelPriceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceBidAsk == null) {
        break missingId;
      }

      id = R.id.label_volume;
      TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
      if (labelVolume == null) {
        break missingId;
      }

      id = R.id.label_volume_trading;
      TextView labelVolumeTrading = ViewBindings.findChildViewById(rootView, id);
      if (labelVolumeTrading == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.price_container;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.relativeLayoutContainer;
      RelativeLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      // Because the struts are read as plain View, no cast can fail on these four lookups; only
      // absence of the id breaks out.
      id = R.id.strut;
      View strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.strut2;
      View strut2 = ViewBindings.findChildViewById(rootView, id);
      if (strut2 == null) {
        break missingId;
      }

      id = R.id.strut3;
      View strut3 = ViewBindings.findChildViewById(rootView, id);
      if (strut3 == null) {
        break missingId;
      }

      id = R.id.strut4;
      View strut4 = ViewBindings.findChildViewById(rootView, id);
      if (strut4 == null) {
        break missingId;
      }

      id = R.id.text_livestream_status;
      TextView textLivestreamStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLivestreamStatus == null) {
        break missingId;
      }

      id = R.id.textViewLivestream;
      TextView textViewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (textViewLivestream == null) {
        break missingId;
      }

      id = R.id.value_high;
      TextView valueHigh = ViewBindings.findChildViewById(rootView, id);
      if (valueHigh == null) {
        break missingId;
      }

      id = R.id.value_low;
      TextView valueLow = ViewBindings.findChildViewById(rootView, id);
      if (valueLow == null) {
        break missingId;
      }

      id = R.id.value_open;
      TextView valueOpen = ViewBindings.findChildViewById(rootView, id);
      if (valueOpen == null) {
        break missingId;
      }

      id = R.id.value_price_bid_ask;
      TextView valuePriceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (valuePriceBidAsk == null) {
        break missingId;
      }

      id = R.id.value_volume;
      TextView valueVolume = ViewBindings.findChildViewById(rootView, id);
      if (valueVolume == null) {
        break missingId;
      }

      id = R.id.value_volume_trading;
      TextView valueVolumeTrading = ViewBindings.findChildViewById(rootView, id);
      if (valueVolumeTrading == null) {
        break missingId;
      }

      id = R.id.view_depth_lvl1;
      RelativeLayout viewDepthLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDepthLvl1 == null) {
        break missingId;
      }

      id = R.id.view_livestream;
      LinearLayout viewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (viewLivestream == null) {
        break missingId;
      }

      id = R.id.view_market_depth;
      LinearLayout viewMarketDepth = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketDepth == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // Last of the lookups. Adding a required view means adding a lookup in this block, a field,
      // a constructor parameter and an argument in the matching position below.
      id = R.id.warrantContainer;
      RelativeLayout warrantContainer = ViewBindings.findChildViewById(rootView, id);
      if (warrantContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has passed. A root of another
      // type therefore fails here with ClassCastException, not with the missing-view message.
      return new StockDetailTestBinding((RelativeLayout) rootView, StockCode, StockCurrency,
          StockDescription, StockName, StockPrice, TextViewLastModified, TextViewShariahCompliance,
          TextViewStockNote, adViewPanel, askOrderLvl1, askOrderLvl2, askOrderLvl3, askOrderLvl4,
          askOrderLvl5, askPriceLvl1, askPriceLvl2, askPriceLvl3, askPriceLvl4, askPriceLvl5,
          askSizeLvl1, askSizeLvl2, askSizeLvl3, askSizeLvl4, askSizeLvl5, bidOrderLvl1,
          bidOrderLvl2, bidOrderLvl3, bidOrderLvl4, bidOrderLvl5, bidPriceLvl1, bidPriceLvl2,
          bidPriceLvl3, bidPriceLvl4, bidPriceLvl5, bidSizeLvl1, bidSizeLvl2, bidSizeLvl3,
          bidSizeLvl4, bidSizeLvl5, indicator, labelHigh, labelLow, labelOpen, labelPriceBidAsk,
          labelVolume, labelVolumeTrading, linearLayout1, pager, priceContainer, relativeLayout1,
          relativeLayout3, relativeLayoutBottom, relativeLayoutContainer, strut, strut2, strut3,
          strut4, textLivestreamStatus, textViewLivestream, valueHigh, valueLow, valueOpen,
          valuePriceBidAsk, valueVolume, valueVolumeTrading, viewDepthLvl1, viewLivestream,
          viewMarketDepth, viewPagerContainer, warrantContainer);
    }
    // Reached only through a break, with id holding the last value written before it.
    // getResourceName turns it into the full resource name in package:type/entry form; for
    // example, a missing StockName yields a message ending in ":id/StockName".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so callers that want to
    // react to an incomplete layout must catch that type. The message carries the resource name,
    // not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
