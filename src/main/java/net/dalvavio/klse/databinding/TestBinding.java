/*
 * Binds the views of the activity_test layout to typed, final fields so callers can reach each
 * widget without doing their own lookups. Both inflate overloads inflate that layout and hand its
 * root view to bind. bind looks up every required child by resource id, in a fixed order, and
 * stops at the first one that is absent. If all are present, it passes them to the private
 * constructor in that same order. The constructor only stores references, so a TestBinding exists
 * only when every listed view was found with the class its field declares.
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

public final class TestBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout's root must be a RelativeLayout or a subclass. Otherwise bind
   * fails with ClassCastException after every child lookup has already passed.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Typed as LinearLayout, so the layout element with the ad_view_panel id must be a LinearLayout
   * or a subclass. The field name is the id turned into camel case.
   */
  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * askOrderLvl1 through askOrderLvl10, like every other Lvl group, are declared in string order,
   * so Lvl10 follows Lvl1 and comes before Lvl2. The constructor's parameters and bind's argument
   * list use exactly the same order.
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
   * Ten more TextViews of the same type as their neighbours. A swap between two such constructor
   * parameters would still compile and silently cross the fields, so the order here, in the
   * constructor and in bind's final call must be edited together.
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
   * The askSize group follows the same Lvl1, Lvl10, Lvl2 to Lvl9 order as the two groups above it.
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
   * The bid groups mirror the ask groups name for name, again in string order with Lvl10 second.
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
   * All ten bidPrice views must exist in the layout; none is optional, so removing even one from
   * the layout makes bind throw.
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
   * Last of the Lvl TextView groups; what follows are single views of mixed types.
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
   * Declared as ImageButton, so the buttonBack element must be an ImageButton or a subclass; a
   * plain ImageView there would fail the lookup's cast.
   */
  @NonNull
  public final ImageButton buttonBack;

  /**
   * iconMore is found through the icon_more id; the camel-case name does not match the id's own
   * spelling.
   */
  @NonNull
  public final ImageView iconMore;

  /**
   * The two image_market_depth_ ImageViews are separate required views; each is looked up and
   * null-checked on its own.
   */
  @NonNull
  public final ImageView imageMarketDepthArrowDown;

  @NonNull
  public final ImageView imageMarketDepthArrowUpDown;

  @NonNull
  public final ImageView imgArrowDown;

  /**
   * Typed as the TitlePageIndicator class from the com.viewpagerindicator library, so the layout
   * must declare that class or a subclass for this id.
   */
  @NonNull
  public final TitlePageIndicator indicator;

  /**
   * The label and value fields below come in pairs with matching suffixes, such as labelHigh and
   * valueHigh. Every one of them is a separate required TextView.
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
   * linearLayout1 keeps its id's name as is; it is a required LinearLayout like the others.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Declared with the project's CustomViewPager type, so the pager element in the layout must be
   * that class or a subclass, not a plain pager class.
   */
  @NonNull
  public final CustomViewPager pager;

  /**
   * priceContainer is a ConstraintLayout, which comes from the androidx constraintlayout library.
   */
  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final ImageView refresh;

  /**
   * relativeLayout1, relativeLayout3 and relativeLayoutBottom are RelativeLayouts. They are
   * required views separate from the root view.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  /**
   * Typed as ConstraintLayout even though the name says relative. The lookup casts to
   * ConstraintLayout, so the layout element must be one.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutContainer;

  @NonNull
  public final ImageView star;

  /**
   * The four strut fields use the plain View type, so any view class in the layout satisfies their
   * lookups. Only their presence is checked.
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
   * textLivestreamStatus and textViewLivestream are two distinct ids with distinct fields, both
   * required.
   */
  @NonNull
  public final TextView textLivestreamStatus;

  @NonNull
  public final TextView textViewLivestream;

  /**
   * This is androidx.appcompat.widget.Toolbar, not the platform android.widget.Toolbar. A layout
   * element of the platform class would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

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
   * viewDepthLvl1 is a RelativeLayout, not a TextView, and stands apart from the ask and bid Lvl
   * groups despite its suffix.
   */
  @NonNull
  public final RelativeLayout viewDepthLvl1;

  @NonNull
  public final LinearLayout viewDifference;

  /**
   * viewLivestream is a LinearLayout, while viewMarketDepth below is a RelativeLayout. Each
   * field's type is what bind demands of the layout.
   */
  @NonNull
  public final LinearLayout viewLivestream;

  @NonNull
  public final RelativeLayout viewMarketDepth;

  /**
   * A HorizontalScrollView, found through the view_market_depth_scroll_view id.
   */
  @NonNull
  public final HorizontalScrollView viewMarketDepthScrollView;

  @NonNull
  public final RelativeLayout viewPagerContainer;

  /**
   * Last field; warrantContainer is also the last view bind looks up.
   */
  @NonNull
  public final RelativeLayout warrantContainer;

  /**
   * Called only from bind, after every lookup has succeeded. It stores each argument in the field
   * of the same name and does no checks of its own, so the non-null promise rests entirely on
   * bind.
   */
  private TestBinding(@NonNull RelativeLayout rootView, @NonNull TextView StockCode,
      @NonNull TextView StockCurrency, @NonNull TextView StockDescription,
      @NonNull TextView StockName, @NonNull TextView StockPrice,
      @NonNull TextView StockPriceDiff, @NonNull TextView StockPriceDiffPercentage,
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
      @NonNull TitlePageIndicator indicator,
      @NonNull TextView labelHigh, @NonNull TextView labelLow, @NonNull TextView labelOpen,
      @NonNull TextView labelPriceBidAsk, @NonNull TextView labelTopen,
      @NonNull TextView labelVolume, @NonNull TextView labelVolumeTrading,
      @NonNull LinearLayout linearLayout1, @NonNull CustomViewPager pager,
      @NonNull ConstraintLayout priceContainer, @NonNull ImageView refresh,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayoutBottom,
      @NonNull ConstraintLayout relativeLayoutContainer, @NonNull ImageView star,
      @NonNull View strut, @NonNull View strut2, @NonNull View strut3, @NonNull View strut4,
      @NonNull TextView textLivestreamStatus, @NonNull TextView textViewLivestream,
      @NonNull Toolbar toolbar, @NonNull TextView valueHigh, @NonNull TextView valueLow,
      @NonNull TextView valueOpen, @NonNull TextView valuePriceBidAsk,
      @NonNull TextView valueTopen, @NonNull TextView valueVolume,
      @NonNull TextView valueVolumeTrading, @NonNull RelativeLayout viewDepthLvl1,
      @NonNull LinearLayout viewDifference, @NonNull LinearLayout viewLivestream,
      @NonNull RelativeLayout viewMarketDepth,
      @NonNull HorizontalScrollView viewMarketDepthScrollView,
      @NonNull RelativeLayout viewPagerContainer, @NonNull RelativeLayout warrantContainer) {
    // Assignments follow the parameter list one to one. Adding a view means adding a field, a
    // parameter, an assignment, a lookup in bind and an argument in bind's final call, all in
    // matching order.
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
    // adViewPanel is the first field that is not a TextView. From here the assignment types change
    // group by group exactly as the field declarations do.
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
    // The mixed-type single views start here. Their order is still the sorted order used
    // throughout, so a new view must be slotted into the same place everywhere.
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
    this.viewDifference = viewDifference;
    this.viewLivestream = viewLivestream;
    this.viewMarketDepth = viewMarketDepth;
    this.viewMarketDepthScrollView = viewMarketDepthScrollView;
    this.viewPagerContainer = viewPagerContainer;
    // Final assignment. After the constructor returns the binding never changes, since every field
    // is final; a fresh bind is needed to track a different view tree.
    this.warrantContainer = warrantContainer;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * as a covariant override. It returns the same stored instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params from a parent,
   * so the caller must place getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_test and binds it. parent may be null only when attachToParent is false,
   * because with true the code calls parent.addView on it.
   */
  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed to the inflater, so parent here only supplies layout params for the
    // root. With true, LayoutInflater.inflate would return the parent instead of the inflated
    // root, so attaching is done by hand below and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // Example: inflate(inflater, container, true) inflates with container's layout params, adds
    // the root to container, then binds that root. With false, the root is bound but left
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here. When attachToParent was true, the root has
    // already been added to parent by then and stays there.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree with this layout's ids. Every lookup is
   * required and there are no optional fields, so any missing id throws NullPointerException
   * naming it. A view whose class differs from the local variable's type throws ClassCastException
   * at that assignment.
   */
  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The labeled block gives a single shared exit. Each failed lookup breaks past the return to
    // the throw at the end, and reaching the return means every view was found. The locals
    // declared inside go out of scope after the block, so only id survives.
    missingId: {
      // Lookups run in the same sorted order as the fields. ViewBindings.findChildViewById
      // searches the views below rootView, and each call is a fresh search of the tree.
      id = R.id.StockCode;
      // The generic return type is inferred from the declared type of the local variable, so the
      // type check happens at this assignment. Changing a local's type changes what the layout
      // must provide.
      TextView StockCode = ViewBindings.findChildViewById(rootView, id);
      // Example failure: if StockCode is absent, id still holds R.id.StockCode at the break. The
      // error then names that id, and no later lookup runs.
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

      id = R.id.StockPriceDiff;
      TextView StockPriceDiff = ViewBindings.findChildViewById(rootView, id);
      if (StockPriceDiff == null) {
        break missingId;
      }

      id = R.id.StockPriceDiffPercentage;
      TextView StockPriceDiffPercentage = ViewBindings.findChildViewById(rootView, id);
      if (StockPriceDiffPercentage == null) {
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

      // Snake-case ids such as ad_view_panel are looked up by their own spelling but stored in
      // camel-case locals and fields. Searching for the field name will not find the id in the
      // layout.
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.askOrderLvl1;
      TextView askOrderLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (askOrderLvl1 == null) {
        break missingId;
      }

      // Lvl10 is looked up right after Lvl1 because lookups follow the sorted field order. If only
      // askOrderLvl10 is missing, askOrderLvl1 has already been found, and the error names
      // askOrderLvl10.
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

      // Each group repeats the same three steps: set id, look up, break on null. Setting id before
      // the lookup is what makes the final message name the right view.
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

      // Only the first missing view is ever reported. With both askSizeLvl4 and bidSizeLvl4
      // absent, the message names askSizeLvl4 alone, because the lookup stops there.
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

      // The bid lookups mirror the ask lookups above in name and order.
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

      // Last Lvl group. After it, the lookups switch from TextViews to the mixed-type single
      // views.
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

      // The local is typed ImageButton, so this lookup also checks the view's class.
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.image_market_depth_arrow_down;
      ImageView imageMarketDepthArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageMarketDepthArrowDown == null) {
        break missingId;
      }

      id = R.id.image_market_depth_arrow_up_down;
      ImageView imageMarketDepthArrowUpDown = ViewBindings.findChildViewById(rootView, id);
      if (imageMarketDepthArrowUpDown == null) {
        break missingId;
      }

      id = R.id.imgArrowDown;
      ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      // The cast to TitlePageIndicator happens at this assignment. A differently typed indicator
      // view would raise ClassCastException, not the missing-view error.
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

      // The found view must be the project's CustomViewPager, as the local's type demands.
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

      // Cast to ConstraintLayout despite the relative in the id's name; the id's spelling has no
      // effect on the type checked.
      id = R.id.relativeLayoutContainer;
      ConstraintLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The strut lookups accept any View, so they fail only when the id is absent, never on type.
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

      // The local uses the androidx Toolbar type, so the layout's toolbar element must be that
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

      id = R.id.viewDepthLvl1;
      RelativeLayout viewDepthLvl1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDepthLvl1 == null) {
        break missingId;
      }

      id = R.id.viewDifference;
      LinearLayout viewDifference = ViewBindings.findChildViewById(rootView, id);
      if (viewDifference == null) {
        break missingId;
      }

      id = R.id.viewLivestream;
      LinearLayout viewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (viewLivestream == null) {
        break missingId;
      }

      id = R.id.view_market_depth;
      RelativeLayout viewMarketDepth = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketDepth == null) {
        break missingId;
      }

      // The view_market_depth_scroll_view element must be a HorizontalScrollView or a subclass.
      id = R.id.view_market_depth_scroll_view;
      HorizontalScrollView viewMarketDepthScrollView = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketDepthScrollView == null) {
        break missingId;
      }

      id = R.id.view_pager_container;
      RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every field's view was found and has the right
      // type.
      id = R.id.warrantContainer;
      RelativeLayout warrantContainer = ViewBindings.findChildViewById(rootView, id);
      if (warrantContainer == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all child lookups pass, so a wrong root type
      // shows up as ClassCastException rather than as the missing-view error. The arguments are
      // positional and many share the TextView type, so they must stay in the constructor's
      // parameter order.
      return new TestBinding((RelativeLayout) rootView, StockCode, StockCurrency,
          StockDescription, StockName, StockPrice, StockPriceDiff, StockPriceDiffPercentage,
          TextViewLastModified, TextViewShariahCompliance, TextViewStockNote, adViewPanel,
          askOrderLvl1, askOrderLvl10,
          askOrderLvl2, askOrderLvl3, askOrderLvl4, askOrderLvl5, askOrderLvl6, askOrderLvl7,
          askOrderLvl8, askOrderLvl9, askPriceLvl1, askPriceLvl10, askPriceLvl2, askPriceLvl3,
          askPriceLvl4, askPriceLvl5, askPriceLvl6, askPriceLvl7, askPriceLvl8, askPriceLvl9,
          askSizeLvl1, askSizeLvl10, askSizeLvl2, askSizeLvl3, askSizeLvl4, askSizeLvl5,
          askSizeLvl6, askSizeLvl7, askSizeLvl8, askSizeLvl9, bidOrderLvl1, bidOrderLvl10,
          bidOrderLvl2, bidOrderLvl3, bidOrderLvl4, bidOrderLvl5, bidOrderLvl6, bidOrderLvl7,
          bidOrderLvl8, bidOrderLvl9, bidPriceLvl1, bidPriceLvl10, bidPriceLvl2, bidPriceLvl3,
          bidPriceLvl4, bidPriceLvl5, bidPriceLvl6, bidPriceLvl7, bidPriceLvl8, bidPriceLvl9,
          bidSizeLvl1, bidSizeLvl10, bidSizeLvl2, bidSizeLvl3, bidSizeLvl4, bidSizeLvl5,
          bidSizeLvl6, bidSizeLvl7, bidSizeLvl8, bidSizeLvl9, buttonBack, iconMore,
          imageMarketDepthArrowDown, imageMarketDepthArrowUpDown, imgArrowDown, indicator,
          labelHigh, labelLow, labelOpen, labelPriceBidAsk, labelTopen, labelVolume,
          labelVolumeTrading, linearLayout1, pager, priceContainer, refresh, relativeLayout1,
          relativeLayout3, relativeLayoutBottom, relativeLayoutContainer, star, strut, strut2,
          strut3, strut4, textLivestreamStatus, textViewLivestream, toolbar, valueHigh, valueLow,
          valueOpen, valuePriceBidAsk, valueTopen, valueVolume, valueVolumeTrading, viewDepthLvl1,
          viewDifference, viewLivestream, viewMarketDepth, viewMarketDepthScrollView,
          viewPagerContainer, warrantContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its full name of the
    // form package:id/entry, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it. The message ends
    // with the resource name, for example Missing required view with ID: followed by the package,
    // then id/StockCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
