/*
 * Collects the views of the stock_detail2 layout into one object whose public fields are typed,
 * non-null references to those views. Either inflate method inflates the layout, adds it to the
 * parent only if asked, and hands the root to bind. bind looks up every required child by ID and
 * calls the private constructor only after all lookups succeed. If any child is missing, no
 * binding is created and a NullPointerException names the resource ID that failed. Every field is
 * final and set once, so each reference points into the same view tree that getRoot returns.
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
 * Each public field holds the view found under the matching ID in the layout, so changing a view's
 * text or visibility through a field changes what the inflated screen shows.
 */
public final class StockDetail2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts whatever view it is given to
   * RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView StockCode;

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
  public final LinearLayout adViewPanel;

  /**
   * Looked up by ID like the other views. Nothing in this class connects it to pager, so the two
   * are independent objects here.
   */
  @NonNull
  public final TitlePageIndicator indicator;

  @NonNull
  public final TextView labelHigh;

  @NonNull
  public final TextView labelLow;

  @NonNull
  public final TextView labelPriceBidAsk;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final TextView labelVolumeTrading;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  /**
   * Declared as a plain View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final View strut2;

  @NonNull
  public final TextView valueHigh;

  @NonNull
  public final TextView valueLow;

  @NonNull
  public final TextView valuePriceBidAsk;

  @NonNull
  public final TextView valueVolume;

  @NonNull
  public final TextView valueVolumeTrading;

  @NonNull
  public final RelativeLayout viewPagerContainer;

  @NonNull
  public final RelativeLayout warrantContainer;

  /**
   * Private, so instances come only from bind, which passes a value for every argument only after
   * checking that it is non-null.
   */
  private StockDetail2Binding(@NonNull RelativeLayout rootView, @NonNull TextView StockCode,
      @NonNull TextView StockDescription, @NonNull TextView StockName,
      @NonNull TextView StockPrice, @NonNull TextView StockPriceDiff,
      @NonNull TextView StockPriceDiffPercentage, @NonNull TextView TextViewLastModified,
      @NonNull TextView TextViewShariahCompliance, @NonNull LinearLayout adViewPanel,
      @NonNull TitlePageIndicator indicator, @NonNull TextView labelHigh,
      @NonNull TextView labelLow, @NonNull TextView labelPriceBidAsk,
      @NonNull TextView labelVolume, @NonNull TextView labelVolumeTrading,
      @NonNull LinearLayout linearLayout1, @NonNull ViewPager pager,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayoutBottom,
      @NonNull RelativeLayout relativeLayoutContainer, @NonNull View strut,
      @NonNull View strut2, @NonNull TextView valueHigh, @NonNull TextView valueLow,
      @NonNull TextView valuePriceBidAsk, @NonNull TextView valueVolume,
      @NonNull TextView valueVolumeTrading, @NonNull RelativeLayout viewPagerContainer,
      @NonNull RelativeLayout warrantContainer) {
    this.rootView = rootView;
    this.StockCode = StockCode;
    this.StockDescription = StockDescription;
    this.StockName = StockName;
    this.StockPrice = StockPrice;
    this.StockPriceDiff = StockPriceDiff;
    this.StockPriceDiffPercentage = StockPriceDiffPercentage;
    this.TextViewLastModified = TextViewLastModified;
    this.TextViewShariahCompliance = TextViewShariahCompliance;
    this.adViewPanel = adViewPanel;
    this.indicator = indicator;
    this.labelHigh = labelHigh;
    this.labelLow = labelLow;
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
    this.valueHigh = valueHigh;
    this.valueLow = valueLow;
    this.valuePriceBidAsk = valuePriceBidAsk;
    this.valueVolume = valueVolume;
    this.valueVolumeTrading = valueVolumeTrading;
    this.viewPagerContainer = viewPagerContainer;
    this.warrantContainer = warrantContainer;
  }

  /**
   * Needed by the ViewBinding interface; gives the same object on every call, never a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater has no parent to build layout parameters for the root against;
   * the caller must add the returned root to a container itself.
   */
  @NonNull
  public static StockDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call dereferences
   * it.
   */
  @NonNull
  public static StockDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still lets it build layout
    // parameters for the root, and attachment happens afterward through addView.
    View root = inflater.inflate(R.layout.stock_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw here if the inflated layout lacks a required child, in which case the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static StockDetail2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below.
    // At that point id still holds the ID that was just tried. For example, if StockPrice is
    // absent, the jump happens with id equal to R.id.StockPrice, and the lookups after it never
    // run.
    missingId: {
      // id is assigned before each lookup so that it always names the view currently being sought
      // when a break occurs.
      id = R.id.StockCode;
      TextView StockCode = ViewBindings.findChildViewById(rootView, id);
      if (StockCode == null) {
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

      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.indicator;
      // findChildViewById is generic, so if a view of another class sits under this ID, the
      // unchecked cast fails at this assignment with a ClassCastException, not with the
      // missing-view error.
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

      id = R.id.labelPriceBidAsk;
      TextView labelPriceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceBidAsk == null) {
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

      id = R.id.pager;
      // The same type rule holds here: a view under this ID that is not a ViewPager fails at the
      // assignment, not at the null check.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      id = R.id.relativeLayout_bottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.relativeLayout_container;
      RelativeLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.strut;
      View strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.strut_2;
      View strut2 = ViewBindings.findChildViewById(rootView, id);
      if (strut2 == null) {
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

      id = R.id.valuePriceBidAsk;
      TextView valuePriceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (valuePriceBidAsk == null) {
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

      id = R.id.view_pager_container;
      RelativeLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = R.id.warrant_container;
      RelativeLayout warrantContainer = ViewBindings.findChildViewById(rootView, id);
      if (warrantContainer == null) {
        break missingId;
      }

      // This cast runs only after every child was found. If the root is not a RelativeLayout, a
      // ClassCastException comes from here, even though all lookups succeeded.
      return new StockDetail2Binding((RelativeLayout) rootView, StockCode, StockDescription,
          StockName, StockPrice, StockPriceDiff, StockPriceDiffPercentage, TextViewLastModified,
          TextViewShariahCompliance, adViewPanel, indicator, labelHigh, labelLow, labelPriceBidAsk,
          labelVolume, labelVolumeTrading, linearLayout1, pager, relativeLayout1, relativeLayout3,
          relativeLayoutBottom, relativeLayoutContainer, strut, strut2, valueHigh, valueLow,
          valuePriceBidAsk, valueVolume, valueVolumeTrading, viewPagerContainer, warrantContainer);
    }
    // Turns the numeric ID into its full resource name, package then id type then entry, such as
    // net.dalvavio.klse:id/StockPrice, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a return value, so a caller never receives a partly built binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
