/*
 * Wraps the stock detail screen's layout so callers reach each of its views through a typed final
 * field instead of repeated id lookups. Control runs one way: inflate turns
 * R.layout.stock_detail_202411_22 into a view tree, optionally adds it to a parent, and hands the
 * root to bind. bind looks every required id up beneath that root and, only when all are found,
 * passes them to the private constructor, which stores them. A missing id stops bind at the first
 * gap and throws, so a returned binding never holds a null field. Apart from these references the
 * class keeps no state, and nothing in it sets text, listeners or visibility on the views.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.TitlePageIndicator;

import net.dalvavio.klse.R;
import net.dalvavio.klse.view.CustomViewPager;

public final class StockDetail20241122Binding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. bind casts the view
   * it is given to RelativeLayout, so the layout's outermost element must be a RelativeLayout or a
   * subclass, or bind fails with ClassCastException after all the lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * StockCode through TextViewStockNote are eight TextViews found by ids of the same name. Like
   * every public field here they are final, assigned once in the constructor, and not null once
   * bind has returned, because bind checks each one before building the binding.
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
   * Bound as a LinearLayout, unlike the text fields around it. The generic lookup in bind casts to
   * the declared type at the assignment, so an element with this id but another class fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * Ask side of the depth table: askOrder, askPrice and askSize each run from Lvl1 to Lvl10,
   * thirty TextViews in all. Fields are listed in name order, so Lvl10 sits between Lvl1 and Lvl2;
   * the number in the name, not the position in the list, tells which row a view belongs to.
   */
  @NonNull
  public final TextView askOrderLvl1;

  @NonNull
  public final TextView askOrderLvl10;

  @NonNull
  public final TextView askOrderLvl2;

  @NonNull
  public final TextView askOrderLvl3;

  @NonNull
  public final TextView askOrderLvl4;

  @NonNull
  public final TextView askOrderLvl5;

  @NonNull
  public final TextView askOrderLvl6;

  @NonNull
  public final TextView askOrderLvl7;

  @NonNull
  public final TextView askOrderLvl8;

  @NonNull
  public final TextView askOrderLvl9;

  /**
   * askPrice views for the same ten levels. Level n of askOrder, askPrice and askSize share the
   * suffix LvlN, and that shared suffix is the only link between the three columns of one row in
   * this class.
   */
  @NonNull
  public final TextView askPriceLvl1;

  @NonNull
  public final TextView askPriceLvl10;

  @NonNull
  public final TextView askPriceLvl2;

  @NonNull
  public final TextView askPriceLvl3;

  @NonNull
  public final TextView askPriceLvl4;

  @NonNull
  public final TextView askPriceLvl5;

  @NonNull
  public final TextView askPriceLvl6;

  @NonNull
  public final TextView askPriceLvl7;

  @NonNull
  public final TextView askPriceLvl8;

  @NonNull
  public final TextView askPriceLvl9;

  /**
   * askSize views, again Lvl1 to Lvl10 with Lvl10 listed second. Each is required by bind, so a
   * layout that shows fewer than ten levels still has to contain all ten ids.
   */
  @NonNull
  public final TextView askSizeLvl1;

  @NonNull
  public final TextView askSizeLvl10;

  @NonNull
  public final TextView askSizeLvl2;

  @NonNull
  public final TextView askSizeLvl3;

  @NonNull
  public final TextView askSizeLvl4;

  @NonNull
  public final TextView askSizeLvl5;

  @NonNull
  public final TextView askSizeLvl6;

  @NonNull
  public final TextView askSizeLvl7;

  @NonNull
  public final TextView askSizeLvl8;

  @NonNull
  public final TextView askSizeLvl9;

  /**
   * Bid side mirrors the ask side with the same three prefixes and the same ten levels, so the two
   * sides together hold sixty TextViews, each bound to its own id and checked on its own in bind.
   */
  @NonNull
  public final TextView bidOrderLvl1;

  @NonNull
  public final TextView bidOrderLvl10;

  @NonNull
  public final TextView bidOrderLvl2;

  @NonNull
  public final TextView bidOrderLvl3;

  @NonNull
  public final TextView bidOrderLvl4;

  @NonNull
  public final TextView bidOrderLvl5;

  @NonNull
  public final TextView bidOrderLvl6;

  @NonNull
  public final TextView bidOrderLvl7;

  @NonNull
  public final TextView bidOrderLvl8;

  @NonNull
  public final TextView bidOrderLvl9;

  /**
   * bidPrice views for levels one to ten, paired by suffix with the bidOrder and bidSize views of
   * the same level.
   */
  @NonNull
  public final TextView bidPriceLvl1;

  @NonNull
  public final TextView bidPriceLvl10;

  @NonNull
  public final TextView bidPriceLvl2;

  @NonNull
  public final TextView bidPriceLvl3;

  @NonNull
  public final TextView bidPriceLvl4;

  @NonNull
  public final TextView bidPriceLvl5;

  @NonNull
  public final TextView bidPriceLvl6;

  @NonNull
  public final TextView bidPriceLvl7;

  @NonNull
  public final TextView bidPriceLvl8;

  @NonNull
  public final TextView bidPriceLvl9;

  /**
   * bidSize views close the depth table; after them the fields turn to the toolbar, indicators and
   * containers.
   */
  @NonNull
  public final TextView bidSizeLvl1;

  @NonNull
  public final TextView bidSizeLvl10;

  @NonNull
  public final TextView bidSizeLvl2;

  @NonNull
  public final TextView bidSizeLvl3;

  @NonNull
  public final TextView bidSizeLvl4;

  @NonNull
  public final TextView bidSizeLvl5;

  @NonNull
  public final TextView bidSizeLvl6;

  @NonNull
  public final TextView bidSizeLvl7;

  @NonNull
  public final TextView bidSizeLvl8;

  @NonNull
  public final TextView bidSizeLvl9;

  /**
   * The only field typed ImageButton. Its id in the layout is button_back, and the field name is
   * that id in camel case; icon_more becomes iconMore by the same rule, so a rename in the XML
   * changes both the id and the field.
   */
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView iconMore;

  /**
   * Three ImageViews with arrow names, imageMarketDepthArrowDown, imageMarketDepthArrowUpDown and
   * imgArrowDown. The binding only holds them; any change of drawable or rotation happens through
   * these references outside this class.
   */
  @NonNull
  public final ImageView imageMarketDepthArrowDown;

  @NonNull
  public final ImageView imageMarketDepthArrowUpDown;

  @NonNull
  public final ImageView imgArrowDown;

  /**
   * Typed as TitlePageIndicator from the viewpagerindicator library. The element with this id must
   * be that class or a subclass, since the cast in bind happens on assignment.
   */
  @NonNull
  public final TitlePageIndicator indicator;

  /**
   * Seven label TextViews. Each labelX matches by suffix a valueX field further down, for example
   * labelHigh with valueHigh and labelTopen with valueTopen, and bind requires both halves of
   * every pair to be present.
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
  public final TextView labelTopen;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final TextView labelVolumeTrading;

  /**
   * Layout containers such as linearLayout1 and the relativeLayout fields are bound too, so
   * deleting one from the XML makes bind throw even where no code reads the field.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * CustomViewPager from this app's view package rather than a platform pager class; the layout
   * must name this class for the assignment in bind to succeed.
   */
  @NonNull
  public final CustomViewPager pager;

  /**
   * androidx ConstraintLayout, so the layout must use the androidx class for this id, not another
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  @NonNull
  public final ImageView star;

  /**
   * Four references typed as plain View. Any element class with these ids passes the lookup, so
   * for them bind checks only that the id exists.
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
   * Two livestream TextViews; viewLivestream further down is the LinearLayout with the matching
   * name.
   */
  @NonNull
  public final TextView textLivestreamStatus;

  @NonNull
  public final TextView textViewLivestream;

  /**
   * androidx.appcompat Toolbar, not android.widget.Toolbar; a layout that declares the platform
   * class under this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Seven value TextViews, each the partner of the labelX field with the same suffix.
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
  public final TextView valueTopen;

  @NonNull
  public final TextView valueVolume;

  @NonNull
  public final TextView valueVolumeTrading;

  /**
   * viewDepthLvl1 is a RelativeLayout, not a text cell, so it is not one of the sixty depth
   * TextViews even though its name carries a level number.
   */
  @NonNull
  public final RelativeLayout viewDepthLvl1;

  @NonNull
  public final LinearLayout viewLivestream;

  @NonNull
  public final RelativeLayout viewMarketDepth;

  /**
   * The only HorizontalScrollView field; viewMarketDepth is a separate RelativeLayout with its own
   * id.
   */
  @NonNull
  public final HorizontalScrollView viewMarketDepthScrollView;

  @NonNull
  public final RelativeLayout viewPagerContainer;

  /**
   * Last field and last id checked in bind; the constructor takes it as its final argument.
   */
  @NonNull
  public final RelativeLayout warrantContainer;

  /**
   * Private, so a binding is only made through bind. The parameters follow the field order, and
   * bind's call passes the local views in exactly that order; since most parameters are TextViews,
   * swapping two of them would still compile but would point one field at another's view.
   */
  private StockDetail20241122Binding(@NonNull RelativeLayout rootView, @NonNull TextView StockCode,
      @NonNull TextView StockCurrency, @NonNull TextView StockDescription,
      @NonNull TextView StockName, @NonNull TextView StockPrice,
      @NonNull TextView TextViewLastModified, @NonNull TextView TextViewShariahCompliance,
      @NonNull TextView TextViewStockNote, @NonNull LinearLayout adViewPanel,
      @NonNull TextView askOrderLvl1, @NonNull TextView askOrderLvl10,
      @NonNull TextView askOrderLvl2, @NonNull TextView askOrderLvl3,
      @NonNull TextView askOrderLvl4, @NonNull TextView askOrderLvl5,
      @NonNull TextView askOrderLvl6, @NonNull TextView askOrderLvl7,
      @NonNull TextView askOrderLvl8, @NonNull TextView askOrderLvl9,
      @NonNull TextView askPriceLvl1, @NonNull TextView askPriceLvl10,
      @NonNull TextView askPriceLvl2, @NonNull TextView askPriceLvl3,
      @NonNull TextView askPriceLvl4, @NonNull TextView askPriceLvl5,
      @NonNull TextView askPriceLvl6, @NonNull TextView askPriceLvl7,
      @NonNull TextView askPriceLvl8, @NonNull TextView askPriceLvl9,
      @NonNull TextView askSizeLvl1, @NonNull TextView askSizeLvl10,
      @NonNull TextView askSizeLvl2, @NonNull TextView askSizeLvl3,
      @NonNull TextView askSizeLvl4, @NonNull TextView askSizeLvl5,
      @NonNull TextView askSizeLvl6, @NonNull TextView askSizeLvl7,
      @NonNull TextView askSizeLvl8, @NonNull TextView askSizeLvl9,
      @NonNull TextView bidOrderLvl1, @NonNull TextView bidOrderLvl10,
      @NonNull TextView bidOrderLvl2, @NonNull TextView bidOrderLvl3,
      @NonNull TextView bidOrderLvl4, @NonNull TextView bidOrderLvl5,
      @NonNull TextView bidOrderLvl6, @NonNull TextView bidOrderLvl7,
      @NonNull TextView bidOrderLvl8, @NonNull TextView bidOrderLvl9,
      @NonNull TextView bidPriceLvl1, @NonNull TextView bidPriceLvl10,
      @NonNull TextView bidPriceLvl2, @NonNull TextView bidPriceLvl3,
      @NonNull TextView bidPriceLvl4, @NonNull TextView bidPriceLvl5,
      @NonNull TextView bidPriceLvl6, @NonNull TextView bidPriceLvl7,
      @NonNull TextView bidPriceLvl8, @NonNull TextView bidPriceLvl9,
      @NonNull TextView bidSizeLvl1, @NonNull TextView bidSizeLvl10,
      @NonNull TextView bidSizeLvl2, @NonNull TextView bidSizeLvl3,
      @NonNull TextView bidSizeLvl4, @NonNull TextView bidSizeLvl5,
      @NonNull TextView bidSizeLvl6, @NonNull TextView bidSizeLvl7,
      @NonNull TextView bidSizeLvl8, @NonNull TextView bidSizeLvl9,
      @NonNull ImageButton buttonBack, @NonNull ImageView iconMore,
      @NonNull ImageView imageMarketDepthArrowDown,
      @NonNull ImageView imageMarketDepthArrowUpDown, @NonNull ImageView imgArrowDown,
      @NonNull TitlePageIndicator indicator, @NonNull TextView labelHigh,
      @NonNull TextView labelLow, @NonNull TextView labelOpen,
      @NonNull TextView labelPriceBidAsk, @NonNull TextView labelTopen,
      @NonNull TextView labelVolume, @NonNull TextView labelVolumeTrading,
      @NonNull LinearLayout linearLayout1, @NonNull CustomViewPager pager,
      @NonNull ConstraintLayout priceContainer, @NonNull ImageView refresh,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayoutBottom,
      @NonNull RelativeLayout relativeLayoutContainer, @NonNull ImageView star,
      @NonNull View strut, @NonNull View strut2, @NonNull View strut3, @NonNull View strut4,
      @NonNull TextView textLivestreamStatus, @NonNull TextView textViewLivestream,
      @NonNull Toolbar toolbar, @NonNull TextView valueHigh, @NonNull TextView valueLow,
      @NonNull TextView valueOpen, @NonNull TextView valuePriceBidAsk, @NonNull TextView valueTopen,
      @NonNull TextView valueVolume, @NonNull TextView valueVolumeTrading,
      @NonNull RelativeLayout viewDepthLvl1, @NonNull LinearLayout viewLivestream,
      @NonNull RelativeLayout viewMarketDepth,
      @NonNull HorizontalScrollView viewMarketDepthScrollView,
      @NonNull RelativeLayout viewPagerContainer, @NonNull RelativeLayout warrantContainer) {
    // Root is stored apart from the child views so getRoot can return it without another lookup.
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
    this.askOrderLvl10 = askOrderLvl10;
    this.askOrderLvl2 = askOrderLvl2;
    this.askOrderLvl3 = askOrderLvl3;
    this.askOrderLvl4 = askOrderLvl4;
    this.askOrderLvl5 = askOrderLvl5;
    this.askOrderLvl6 = askOrderLvl6;
    this.askOrderLvl7 = askOrderLvl7;
    this.askOrderLvl8 = askOrderLvl8;
    this.askOrderLvl9 = askOrderLvl9;
    this.askPriceLvl1 = askPriceLvl1;
    this.askPriceLvl10 = askPriceLvl10;
    this.askPriceLvl2 = askPriceLvl2;
    this.askPriceLvl3 = askPriceLvl3;
    this.askPriceLvl4 = askPriceLvl4;
    this.askPriceLvl5 = askPriceLvl5;
    this.askPriceLvl6 = askPriceLvl6;
    this.askPriceLvl7 = askPriceLvl7;
    this.askPriceLvl8 = askPriceLvl8;
    this.askPriceLvl9 = askPriceLvl9;
    this.askSizeLvl1 = askSizeLvl1;
    this.askSizeLvl10 = askSizeLvl10;
    this.askSizeLvl2 = askSizeLvl2;
    this.askSizeLvl3 = askSizeLvl3;
    this.askSizeLvl4 = askSizeLvl4;
    this.askSizeLvl5 = askSizeLvl5;
    this.askSizeLvl6 = askSizeLvl6;
    this.askSizeLvl7 = askSizeLvl7;
    this.askSizeLvl8 = askSizeLvl8;
    this.askSizeLvl9 = askSizeLvl9;
    this.bidOrderLvl1 = bidOrderLvl1;
    this.bidOrderLvl10 = bidOrderLvl10;
    this.bidOrderLvl2 = bidOrderLvl2;
    this.bidOrderLvl3 = bidOrderLvl3;
    this.bidOrderLvl4 = bidOrderLvl4;
    this.bidOrderLvl5 = bidOrderLvl5;
    this.bidOrderLvl6 = bidOrderLvl6;
    this.bidOrderLvl7 = bidOrderLvl7;
    this.bidOrderLvl8 = bidOrderLvl8;
    this.bidOrderLvl9 = bidOrderLvl9;
    this.bidPriceLvl1 = bidPriceLvl1;
    this.bidPriceLvl10 = bidPriceLvl10;
    this.bidPriceLvl2 = bidPriceLvl2;
    this.bidPriceLvl3 = bidPriceLvl3;
    this.bidPriceLvl4 = bidPriceLvl4;
    this.bidPriceLvl5 = bidPriceLvl5;
    this.bidPriceLvl6 = bidPriceLvl6;
    this.bidPriceLvl7 = bidPriceLvl7;
    this.bidPriceLvl8 = bidPriceLvl8;
    this.bidPriceLvl9 = bidPriceLvl9;
    this.bidSizeLvl1 = bidSizeLvl1;
    this.bidSizeLvl10 = bidSizeLvl10;
    this.bidSizeLvl2 = bidSizeLvl2;
    this.bidSizeLvl3 = bidSizeLvl3;
    this.bidSizeLvl4 = bidSizeLvl4;
    this.bidSizeLvl5 = bidSizeLvl5;
    this.bidSizeLvl6 = bidSizeLvl6;
    this.bidSizeLvl7 = bidSizeLvl7;
    this.bidSizeLvl8 = bidSizeLvl8;
    this.bidSizeLvl9 = bidSizeLvl9;
    this.buttonBack = buttonBack;
    this.iconMore = iconMore;
    this.imageMarketDepthArrowDown = imageMarketDepthArrowDown;
    this.imageMarketDepthArrowUpDown = imageMarketDepthArrowUpDown;
    this.imgArrowDown = imgArrowDown;
    this.indicator = indicator;
    this.labelHigh = labelHigh;
    this.labelLow = labelLow;
    this.labelOpen = labelOpen;
    this.labelPriceBidAsk = labelPriceBidAsk;
    this.labelTopen = labelTopen;
    this.labelVolume = labelVolume;
    this.labelVolumeTrading = labelVolumeTrading;
    this.linearLayout1 = linearLayout1;
    this.pager = pager;
    this.priceContainer = priceContainer;
    this.refresh = refresh;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayoutBottom = relativeLayoutBottom;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.star = star;
    this.strut = strut;
    this.strut2 = strut2;
    this.strut3 = strut3;
    this.strut4 = strut4;
    this.textLivestreamStatus = textLivestreamStatus;
    this.textViewLivestream = textViewLivestream;
    this.toolbar = toolbar;
    this.valueHigh = valueHigh;
    this.valueLow = valueLow;
    this.valueOpen = valueOpen;
    this.valuePriceBidAsk = valuePriceBidAsk;
    this.valueTopen = valueTopen;
    this.valueVolume = valueVolume;
    this.valueVolumeTrading = valueVolumeTrading;
    this.viewDepthLvl1 = viewDepthLvl1;
    this.viewLivestream = viewLivestream;
    this.viewMarketDepth = viewMarketDepth;
    this.viewMarketDepthScrollView = viewMarketDepthScrollView;
    this.viewPagerContainer = viewPagerContainer;
    this.warrantContainer = warrantContainer;
  }

  /**
   * Returns RelativeLayout, narrower than the View that ViewBinding declares, so callers get the
   * root's real type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater builds no
   * LayoutParams from the root element's layout_ attributes, so whoever adds the returned root to
   * a container decides its size.
   */
  @NonNull
  public static StockDetail20241122Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent may be null only when attachToParent is false; with attachToParent true a null
   * parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static StockDetail20241122Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false, so it is used only to build
    // LayoutParams for the root; adding the view is left to the explicit step below.
    View root = inflater.inflate(R.layout.stock_detail_202411_22, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the same root goes to bind, which does all the lookups and
    // checks.
    return bind(root);
  }

  /**
   * Accepts any view, inflated here or elsewhere, and returns a binding only when every id below
   * is found under it. On the first missing id it throws NullPointerException naming that id's
   * resource; a wrong element class throws ClassCastException, and a root that is not a
   * RelativeLayout fails at the final cast.
   */
  @NonNull
  public static StockDetail20241122Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found; the code
    // after the block depends on that.
    int id;
    // Labeled block: each failed lookup breaks out of it, and the return at its end is reached
    // only when all checks passed, so the throw after the block runs only for a missing view.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id. The lookups run in field order and the first null ends the walk, so only
      // one missing id is reported even if several are absent.
      id = R.id.StockCode;
      TextView StockCode = ViewBindings.findChildViewById(rootView, id);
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

      // Ask order views start here. Because lookups follow the field order, if askOrderLvl10 is
      // missing, bind stops right after finding askOrderLvl1, and the message names askOrderLvl10,
      // not a later level.
      id = R.id.askOrderLvl1;
      TextView askOrderLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl1 == null) {
        break missingId;
      }

      // Lvl10 is checked second, just after Lvl1, because of name order; a layout missing only
      // Lvl10 fails here, before levels two to nine are looked up.
      id = R.id.askOrderLvl10;
      TextView askOrderLvl10 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl10 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl2;
      TextView askOrderLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl2 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl3;
      TextView askOrderLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl3 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl4;
      TextView askOrderLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl4 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl5;
      TextView askOrderLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl5 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl6;
      TextView askOrderLvl6 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl6 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl7;
      TextView askOrderLvl7 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl7 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl8;
      TextView askOrderLvl8 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl8 == null) {
        break missingId;
      }

      id = R.id.askOrderLvl9;
      TextView askOrderLvl9 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl9 == null) {
        break missingId;
      }

      // askPrice lookups repeat the same ten-level pattern, each assigning its id before the
      // search so a break leaves the right id behind.
      id = R.id.askPriceLvl1;
      TextView askPriceLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl1 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl10;
      TextView askPriceLvl10 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl10 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl2;
      TextView askPriceLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl2 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl3;
      TextView askPriceLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl3 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl4;
      TextView askPriceLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl4 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl5;
      TextView askPriceLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl5 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl6;
      TextView askPriceLvl6 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl6 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl7;
      TextView askPriceLvl7 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl7 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl8;
      TextView askPriceLvl8 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl8 == null) {
        break missingId;
      }

      id = R.id.askPriceLvl9;
      TextView askPriceLvl9 = ViewBindings.findChildViewById(rootView, id);
      if (askPriceLvl9 == null) {
        break missingId;
      }

      // askSize lookups finish the thirty ask views; any one null ends bind with that id in the
      // message.
      id = R.id.askSizeLvl1;
      TextView askSizeLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl1 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl10;
      TextView askSizeLvl10 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl10 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl2;
      TextView askSizeLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl2 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl3;
      TextView askSizeLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl3 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl4;
      TextView askSizeLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl4 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl5;
      TextView askSizeLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl5 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl6;
      TextView askSizeLvl6 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl6 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl7;
      TextView askSizeLvl7 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl7 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl8;
      TextView askSizeLvl8 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl8 == null) {
        break missingId;
      }

      id = R.id.askSizeLvl9;
      TextView askSizeLvl9 = ViewBindings.findChildViewById(rootView, id);
      if (askSizeLvl9 == null) {
        break missingId;
      }

      // Bid side begins, in the same prefix and level order as the ask side.
      id = R.id.bidOrderLvl1;
      TextView bidOrderLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl1 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl10;
      TextView bidOrderLvl10 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl10 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl2;
      TextView bidOrderLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl2 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl3;
      TextView bidOrderLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl3 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl4;
      TextView bidOrderLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl4 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl5;
      TextView bidOrderLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl5 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl6;
      TextView bidOrderLvl6 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl6 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl7;
      TextView bidOrderLvl7 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl7 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl8;
      TextView bidOrderLvl8 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl8 == null) {
        break missingId;
      }

      id = R.id.bidOrderLvl9;
      TextView bidOrderLvl9 = ViewBindings.findChildViewById(rootView, id);
      if (bidOrderLvl9 == null) {
        break missingId;
      }

      // bidPrice lookups for ten levels, Lvl10 again second.
      id = R.id.bidPriceLvl1;
      TextView bidPriceLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl1 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl10;
      TextView bidPriceLvl10 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl10 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl2;
      TextView bidPriceLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl2 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl3;
      TextView bidPriceLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl3 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl4;
      TextView bidPriceLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl4 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl5;
      TextView bidPriceLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl5 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl6;
      TextView bidPriceLvl6 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl6 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl7;
      TextView bidPriceLvl7 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl7 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl8;
      TextView bidPriceLvl8 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl8 == null) {
        break missingId;
      }

      id = R.id.bidPriceLvl9;
      TextView bidPriceLvl9 = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceLvl9 == null) {
        break missingId;
      }

      // bidSize lookups close the sixty depth views; after these, the ids switch to snake case for
      // two entries.
      id = R.id.bidSizeLvl1;
      TextView bidSizeLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl1 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl10;
      TextView bidSizeLvl10 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl10 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl2;
      TextView bidSizeLvl2 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl2 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl3;
      TextView bidSizeLvl3 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl3 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl4;
      TextView bidSizeLvl4 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl4 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl5;
      TextView bidSizeLvl5 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl5 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl6;
      TextView bidSizeLvl6 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl6 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl7;
      TextView bidSizeLvl7 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl7 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl8;
      TextView bidSizeLvl8 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl8 == null) {
        break missingId;
      }

      id = R.id.bidSizeLvl9;
      TextView bidSizeLvl9 = ViewBindings.findChildViewById(rootView, id);
      if (bidSizeLvl9 == null) {
        break missingId;
      }

      // The resource id is R.id.button_back while the local and field are buttonBack; the error
      // message would show the resource name, button_back.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // Same naming rule: the id icon_more feeds the field iconMore.
      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.imageMarketDepthArrowDown;
      ImageView imageMarketDepthArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageMarketDepthArrowDown == null) {
        break missingId;
      }

      id = R.id.imageMarketDepthArrowUpDown;
      ImageView imageMarketDepthArrowUpDown = ViewBindings.findChildViewById(rootView, id);
      if (imageMarketDepthArrowUpDown == null) {
        break missingId;
      }

      id = R.id.imgArrowDown;
      ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      // The declared type TitlePageIndicator sets the cast at this assignment; a view with this id
      // of any other class throws ClassCastException here.
      id = R.id.indicator;
      TitlePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.labelHigh;
      TextView labelHigh = ViewBindings.findChildViewById(rootView, id);
      if (labelHigh == null) {
        break missingId;
      }

      id = R.id.labelLow;
      TextView labelLow = ViewBindings.findChildViewById(rootView, id);
      if (labelLow == null) {
        break missingId;
      }

      id = R.id.labelOpen;
      TextView labelOpen = ViewBindings.findChildViewById(rootView, id);
      if (labelOpen == null) {
        break missingId;
      }

      id = R.id.labelPriceBidAsk;
      TextView labelPriceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceBidAsk == null) {
        break missingId;
      }

      id = R.id.labelTopen;
      TextView labelTopen = ViewBindings.findChildViewById(rootView, id);
      if (labelTopen == null) {
        break missingId;
      }

      id = R.id.labelVolume;
      TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
      if (labelVolume == null) {
        break missingId;
      }

      id = R.id.labelVolumeTrading;
      TextView labelVolumeTrading = ViewBindings.findChildViewById(rootView, id);
      if (labelVolumeTrading == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // Cast to CustomViewPager at this assignment, so the XML element for pager must be that
      // class.
      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The strut lookups can only fail by absence, since the declared type is View.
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

      // The cast to androidx Toolbar happens here; the layout's toolbar element must be that
      // class.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.valueHigh;
      TextView valueHigh = ViewBindings.findChildViewById(rootView, id);
      if (valueHigh == null) {
        break missingId;
      }

      id = R.id.valueLow;
      TextView valueLow = ViewBindings.findChildViewById(rootView, id);
      if (valueLow == null) {
        break missingId;
      }

      id = R.id.valueOpen;
      TextView valueOpen = ViewBindings.findChildViewById(rootView, id);
      if (valueOpen == null) {
        break missingId;
      }

      id = R.id.valuePriceBidAsk;
      TextView valuePriceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (valuePriceBidAsk == null) {
        break missingId;
      }

      id = R.id.valueTopen;
      TextView valueTopen = ViewBindings.findChildViewById(rootView, id);
      if (valueTopen == null) {
        break missingId;
      }

      id = R.id.valueVolume;
      TextView valueVolume = ViewBindings.findChildViewById(rootView, id);
      if (valueVolume == null) {
        break missingId;
      }

      id = R.id.valueVolumeTrading;
      TextView valueVolumeTrading = ViewBindings.findChildViewById(rootView, id);
      if (valueVolumeTrading == null) {
        break missingId;
      }

      // The container views from here to the end are checked the same way, one id at a time, with
      // the first missing one ending the walk.
      id = R.id.viewDepthLvl1;
      RelativeLayout viewDepthLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDepthLvl1 == null) {
        break missingId;
      }

      id = R.id.viewLivestream;
      LinearLayout viewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (viewLivestream == null) {
        break missingId;
      }

      id = R.id.viewMarketDepth;
      RelativeLayout viewMarketDepth = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketDepth == null) {
        break missingId;
      }

      id = R.id.viewMarketDepthScrollView;
      HorizontalScrollView viewMarketDepthScrollView = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketDepthScrollView == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // Last check; passing it means every field of the binding has a non-null view.
      id = R.id.warrantContainer;
      RelativeLayout warrantContainer = ViewBindings.findChildViewById(rootView, id);
      if (warrantContainer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView to RelativeLayout happens
      // here, after all child lookups, and the argument order must match the constructor's
      // parameter list exactly.
      return new StockDetail20241122Binding((RelativeLayout) rootView, StockCode, StockCurrency,
          StockDescription, StockName, StockPrice, TextViewLastModified, TextViewShariahCompliance,
          TextViewStockNote, adViewPanel, askOrderLvl1, askOrderLvl10, askOrderLvl2, askOrderLvl3,
          askOrderLvl4, askOrderLvl5, askOrderLvl6, askOrderLvl7, askOrderLvl8, askOrderLvl9,
          askPriceLvl1, askPriceLvl10, askPriceLvl2, askPriceLvl3, askPriceLvl4, askPriceLvl5,
          askPriceLvl6, askPriceLvl7, askPriceLvl8, askPriceLvl9, askSizeLvl1, askSizeLvl10,
          askSizeLvl2, askSizeLvl3, askSizeLvl4, askSizeLvl5, askSizeLvl6, askSizeLvl7, askSizeLvl8,
          askSizeLvl9, bidOrderLvl1, bidOrderLvl10, bidOrderLvl2, bidOrderLvl3, bidOrderLvl4,
          bidOrderLvl5, bidOrderLvl6, bidOrderLvl7, bidOrderLvl8, bidOrderLvl9, bidPriceLvl1,
          bidPriceLvl10, bidPriceLvl2, bidPriceLvl3, bidPriceLvl4, bidPriceLvl5, bidPriceLvl6,
          bidPriceLvl7, bidPriceLvl8, bidPriceLvl9, bidSizeLvl1, bidSizeLvl10, bidSizeLvl2,
          bidSizeLvl3, bidSizeLvl4, bidSizeLvl5, bidSizeLvl6, bidSizeLvl7, bidSizeLvl8, bidSizeLvl9,
          buttonBack, iconMore, imageMarketDepthArrowDown, imageMarketDepthArrowUpDown, imgArrowDown,
          indicator, labelHigh, labelLow, labelOpen, labelPriceBidAsk, labelTopen, labelVolume,
          labelVolumeTrading, linearLayout1, pager, priceContainer, refresh, relativeLayout1,
          relativeLayout3, relativeLayoutBottom, relativeLayoutContainer, star, strut, strut2,
          strut3, strut4, textLivestreamStatus, textViewLivestream, toolbar, valueHigh, valueLow,
          valueOpen, valuePriceBidAsk, valueTopen, valueVolume, valueVolumeTrading, viewDepthLvl1,
          viewLivestream, viewMarketDepth, viewMarketDepthScrollView, viewPagerContainer,
          warrantContainer);
    }
    // getResourceName turns the stored int into its full resource name, of the form
    // package:id/entry, for example ending in id/askOrderLvl10 in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a missing view, so a caller sees the name of the first absent id, not a later
    // null dereference somewhere else.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
