/*
 * Binds the stock_detail_copy layout to typed view references. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by resource id in a fixed order and
 * passes the results to the private constructor. The finished object holds final references to a
 * RelativeLayout root and the views under it, so callers read fields instead of repeating lookups.
 * If any id cannot be found, no binding is built and bind throws a NullPointerException naming the
 * first missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import net.dalvavio.klse.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Every field is final and non-null once built. Nothing re-checks the fields later, so a
 * view removed from the tree afterwards stays referenced here.
 */
public final class StockDetailCopyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout whose top element is another type fails at that cast with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The value text views DPSValue through ROEValue each have a label field with the same letters
   * further down, such as PEValue and labelPE.
   */
  @NonNull
  public final TextView DPSValue;

  @NonNull
  public final TextView DYValue;

  @NonNull
  public final TextView EPSValue;

  @NonNull
  public final TextView NTAValue;

  @NonNull
  public final TextView PEValue;

  @NonNull
  public final TextView ROEValue;

  /**
   * StockCode, StockDescription, StockName, StockPrice and the two price-difference views are
   * bound from ids that contain underscores, such as Stock_Code. The field names drop the
   * underscores, so search the layout by the id, not the field name.
   */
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

  /**
   * tableHeader below is a separate field, found by its own id under the root rather than taken
   * from this table.
   */
  @NonNull
  public final TableLayout TableReports;

  /**
   * Bound from id TextView_Last_Modified.
   */
  @NonNull
  public final TextView TextViewLastModified;

  /**
   * Bound from id adView_1 and typed as the Google Mobile Ads AdView, so the layout element must
   * be that class or bind fails on the cast.
   */
  @NonNull
  public final AdView adView1;

  @NonNull
  public final RelativeLayout bottomView;

  /**
   * This class attaches no listeners to the seven button fields; any click handling is set up
   * outside it, after bind returns.
   */
  @NonNull
  public final Button buttonArchives;

  @NonNull
  public final Button buttonCompanySummary;

  @NonNull
  public final Button buttonCurrent;

  @NonNull
  public final Button buttonHeadlines;

  @NonNull
  public final Button buttonHistorical;

  @NonNull
  public final Button buttonHistoricalChart;

  @NonNull
  public final Button buttonProfitLossAdd;

  /**
   * Label text views. labelHigh, labelLow, labelMarketcap, labelVolume and labelVolumeTrading pair
   * with the value fields of the same suffix at the end of the class.
   */
  @NonNull
  public final TextView labelAnnouncement;

  @NonNull
  public final TextView labelDPS;

  @NonNull
  public final TextView labelDY;

  @NonNull
  public final TextView labelEPS;

  @NonNull
  public final TextView labelHigh;

  @NonNull
  public final TextView labelLow;

  @NonNull
  public final TextView labelMarketcap;

  @NonNull
  public final TextView labelNTA;

  @NonNull
  public final TextView labelPE;

  @NonNull
  public final TextView labelROE;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final TextView labelVolumeTrading;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * Typed as LinearLayout even though its id is relativeLayout5. bind assigns the looked-up view
   * to a LinearLayout local, so the element must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  @NonNull
  public final RelativeLayout relativeLayoutButton;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Held only as a plain View, so any element type with id strut satisfies bind.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final TableRow tableHeader;

  @NonNull
  public final TextView textView1;

  /**
   * Bound from id textView_middle.
   */
  @NonNull
  public final TextView textViewMiddle;

  @NonNull
  public final TextView textViewRotate;

  @NonNull
  public final TextView valueHigh;

  @NonNull
  public final TextView valueLow;

  @NonNull
  public final TextView valueMarketcap;

  @NonNull
  public final TextView valueVolume;

  @NonNull
  public final TextView valueVolumeTrading;

  /**
   * Stores the root and the 54 child views exactly as bind passes them. The parameter order must
   * match the argument order in bind. Many neighbouring parameters share a type, so a swap would
   * still compile but point a field at the wrong view.
   */
  private StockDetailCopyBinding(@NonNull RelativeLayout rootView, @NonNull TextView DPSValue,
      @NonNull TextView DYValue, @NonNull TextView EPSValue, @NonNull TextView NTAValue,
      @NonNull TextView PEValue, @NonNull TextView ROEValue, @NonNull TextView StockCode,
      @NonNull TextView StockDescription, @NonNull TextView StockName, @NonNull TextView StockPrice,
      @NonNull TextView StockPriceDiff, @NonNull TextView StockPriceDiffPercentage,
      @NonNull TableLayout TableReports, @NonNull TextView TextViewLastModified,
      @NonNull AdView adView1, @NonNull RelativeLayout bottomView, @NonNull Button buttonArchives,
      @NonNull Button buttonCompanySummary, @NonNull Button buttonCurrent,
      @NonNull Button buttonHeadlines, @NonNull Button buttonHistorical,
      @NonNull Button buttonHistoricalChart, @NonNull Button buttonProfitLossAdd,
      @NonNull TextView labelAnnouncement, @NonNull TextView labelDPS, @NonNull TextView labelDY,
      @NonNull TextView labelEPS, @NonNull TextView labelHigh, @NonNull TextView labelLow,
      @NonNull TextView labelMarketcap, @NonNull TextView labelNTA, @NonNull TextView labelPE,
      @NonNull TextView labelROE, @NonNull TextView labelVolume, @NonNull TextView labelVolumeTrading,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
      @NonNull LinearLayout relativeLayout5, @NonNull RelativeLayout relativeLayoutBottom,
      @NonNull RelativeLayout relativeLayoutButton, @NonNull RelativeLayout relativeLayoutContainer,
      @NonNull ScrollView scrollView1, @NonNull View strut, @NonNull TableRow tableHeader,
      @NonNull TextView textView1, @NonNull TextView textViewMiddle, @NonNull TextView textViewRotate,
      @NonNull TextView valueHigh, @NonNull TextView valueLow, @NonNull TextView valueMarketcap,
      @NonNull TextView valueVolume, @NonNull TextView valueVolumeTrading) {
    this.rootView = rootView;
    this.DPSValue = DPSValue;
    this.DYValue = DYValue;
    this.EPSValue = EPSValue;
    this.NTAValue = NTAValue;
    this.PEValue = PEValue;
    this.ROEValue = ROEValue;
    this.StockCode = StockCode;
    this.StockDescription = StockDescription;
    this.StockName = StockName;
    this.StockPrice = StockPrice;
    this.StockPriceDiff = StockPriceDiff;
    this.StockPriceDiffPercentage = StockPriceDiffPercentage;
    this.TableReports = TableReports;
    this.TextViewLastModified = TextViewLastModified;
    this.adView1 = adView1;
    this.bottomView = bottomView;
    this.buttonArchives = buttonArchives;
    this.buttonCompanySummary = buttonCompanySummary;
    this.buttonCurrent = buttonCurrent;
    this.buttonHeadlines = buttonHeadlines;
    this.buttonHistorical = buttonHistorical;
    this.buttonHistoricalChart = buttonHistoricalChart;
    this.buttonProfitLossAdd = buttonProfitLossAdd;
    this.labelAnnouncement = labelAnnouncement;
    this.labelDPS = labelDPS;
    this.labelDY = labelDY;
    this.labelEPS = labelEPS;
    this.labelHigh = labelHigh;
    this.labelLow = labelLow;
    this.labelMarketcap = labelMarketcap;
    this.labelNTA = labelNTA;
    this.labelPE = labelPE;
    this.labelROE = labelROE;
    this.labelVolume = labelVolume;
    this.labelVolumeTrading = labelVolumeTrading;
    this.linearLayout1 = linearLayout1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayoutBottom = relativeLayoutBottom;
    this.relativeLayoutButton = relativeLayoutButton;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.scrollView1 = scrollView1;
    this.strut = strut;
    this.tableHeader = tableHeader;
    this.textView1 = textView1;
    this.textViewMiddle = textViewMiddle;
    this.textViewRotate = textViewRotate;
    this.valueHigh = valueHigh;
    this.valueLow = valueLow;
    this.valueMarketcap = valueMarketcap;
    this.valueVolume = valueVolume;
    this.valueVolumeTrading = valueVolumeTrading;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrower than the View declared by
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   * Use the three-argument overload when the parent is known.
   */
  @NonNull
  public static StockDetailCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself while a
    // non-null parent still supplies layout params. Attachment is done by hand below. As a result,
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.stock_detail_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to the
    // parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. Each of the 54 ids must resolve under rootView to a
   * view of the declared type.
   */
  @NonNull
  public static StockDetailCopyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the failed id.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in field order. If several ids are missing, only the first in this order is
      // reported, starting with DPSValue.
      id = R.id.DPSValue;
      TextView DPSValue = ViewBindings.findChildViewById(rootView, id);
      if (DPSValue == null) {
        break missingId;
      }

      id = R.id.DYValue;
      TextView DYValue = ViewBindings.findChildViewById(rootView, id);
      if (DYValue == null) {
        break missingId;
      }

      id = R.id.EPSValue;
      TextView EPSValue = ViewBindings.findChildViewById(rootView, id);
      if (EPSValue == null) {
        break missingId;
      }

      id = R.id.NTAValue;
      TextView NTAValue = ViewBindings.findChildViewById(rootView, id);
      if (NTAValue == null) {
        break missingId;
      }

      id = R.id.PEValue;
      TextView PEValue = ViewBindings.findChildViewById(rootView, id);
      if (PEValue == null) {
        break missingId;
      }

      id = R.id.ROEValue;
      TextView ROEValue = ViewBindings.findChildViewById(rootView, id);
      if (ROEValue == null) {
        break missingId;
      }

      // Example of the id mapping: if Stock_Code is absent, id holds R.id.Stock_Code at the break.
      // The message then names Stock_Code, not the StockCode field.
      id = R.id.Stock_Code;
      TextView StockCode = ViewBindings.findChildViewById(rootView, id);
      if (StockCode == null) {
        break missingId;
      }

      id = R.id.Stock_Description;
      TextView StockDescription = ViewBindings.findChildViewById(rootView, id);
      if (StockDescription == null) {
        break missingId;
      }

      id = R.id.Stock_Name;
      TextView StockName = ViewBindings.findChildViewById(rootView, id);
      if (StockName == null) {
        break missingId;
      }

      id = R.id.Stock_Price;
      TextView StockPrice = ViewBindings.findChildViewById(rootView, id);
      if (StockPrice == null) {
        break missingId;
      }

      id = R.id.Stock_PriceDiff;
      TextView StockPriceDiff = ViewBindings.findChildViewById(rootView, id);
      if (StockPriceDiff == null) {
        break missingId;
      }

      id = R.id.Stock_PriceDiffPercentage;
      TextView StockPriceDiffPercentage = ViewBindings.findChildViewById(rootView, id);
      if (StockPriceDiffPercentage == null) {
        break missingId;
      }

      id = R.id.Table_Reports;
      TableLayout TableReports = ViewBindings.findChildViewById(rootView, id);
      if (TableReports == null) {
        break missingId;
      }

      id = R.id.TextView_Last_Modified;
      TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLastModified == null) {
        break missingId;
      }

      // The generic lookup takes its type from this declaration. A non-AdView element with this id
      // therefore fails here with ClassCastException rather than with the missing-view error.
      id = R.id.adView_1;
      AdView adView1 = ViewBindings.findChildViewById(rootView, id);
      if (adView1 == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonArchives;
      Button buttonArchives = ViewBindings.findChildViewById(rootView, id);
      if (buttonArchives == null) {
        break missingId;
      }

      id = R.id.buttonCompanySummary;
      Button buttonCompanySummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompanySummary == null) {
        break missingId;
      }

      id = R.id.buttonCurrent;
      Button buttonCurrent = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrent == null) {
        break missingId;
      }

      id = R.id.buttonHeadlines;
      Button buttonHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeadlines == null) {
        break missingId;
      }

      id = R.id.buttonHistorical;
      Button buttonHistorical = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistorical == null) {
        break missingId;
      }

      id = R.id.buttonHistoricalChart;
      Button buttonHistoricalChart = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistoricalChart == null) {
        break missingId;
      }

      id = R.id.buttonProfitLossAdd;
      Button buttonProfitLossAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfitLossAdd == null) {
        break missingId;
      }

      id = R.id.labelAnnouncement;
      TextView labelAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (labelAnnouncement == null) {
        break missingId;
      }

      id = R.id.labelDPS;
      TextView labelDPS = ViewBindings.findChildViewById(rootView, id);
      if (labelDPS == null) {
        break missingId;
      }

      id = R.id.labelDY;
      TextView labelDY = ViewBindings.findChildViewById(rootView, id);
      if (labelDY == null) {
        break missingId;
      }

      id = R.id.labelEPS;
      TextView labelEPS = ViewBindings.findChildViewById(rootView, id);
      if (labelEPS == null) {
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

      id = R.id.labelMarketcap;
      TextView labelMarketcap = ViewBindings.findChildViewById(rootView, id);
      if (labelMarketcap == null) {
        break missingId;
      }

      id = R.id.labelNTA;
      TextView labelNTA = ViewBindings.findChildViewById(rootView, id);
      if (labelNTA == null) {
        break missingId;
      }

      id = R.id.labelPE;
      TextView labelPE = ViewBindings.findChildViewById(rootView, id);
      if (labelPE == null) {
        break missingId;
      }

      id = R.id.labelROE;
      TextView labelROE = ViewBindings.findChildViewById(rootView, id);
      if (labelROE == null) {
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

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      // Assigned to a LinearLayout local, which matches the field type rather than the wording of
      // the id.
      id = R.id.relativeLayout5;
      LinearLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.relativeLayoutButton;
      RelativeLayout relativeLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutButton == null) {
        break missingId;
      }

      id = R.id.relativeLayoutContainer;
      RelativeLayout relativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // Only needs to exist; as a plain View, any element type passes.
      id = R.id.strut;
      View strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
        break missingId;
      }

      id = R.id.tableHeader;
      TableRow tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_middle;
      TextView textViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMiddle == null) {
        break missingId;
      }

      id = R.id.textViewRotate;
      TextView textViewRotate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRotate == null) {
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

      id = R.id.valueMarketcap;
      TextView valueMarketcap = ViewBindings.findChildViewById(rootView, id);
      if (valueMarketcap == null) {
        break missingId;
      }

      id = R.id.valueVolume;
      TextView valueVolume = ViewBindings.findChildViewById(rootView, id);
      if (valueVolume == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 54 ids resolved.
      id = R.id.valueVolumeTrading;
      TextView valueVolumeTrading = ViewBindings.findChildViewById(rootView, id);
      if (valueVolumeTrading == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup succeeds. A wrong root type therefore
      // shows up as ClassCastException, never as the missing-view message.
      return new StockDetailCopyBinding((RelativeLayout) rootView, DPSValue, DYValue, EPSValue,
          NTAValue, PEValue, ROEValue, StockCode, StockDescription, StockName, StockPrice,
          StockPriceDiff, StockPriceDiffPercentage, TableReports, TextViewLastModified, adView1,
          bottomView, buttonArchives, buttonCompanySummary, buttonCurrent, buttonHeadlines,
          buttonHistorical, buttonHistoricalChart, buttonProfitLossAdd, labelAnnouncement, labelDPS,
          labelDY, labelEPS, labelHigh, labelLow, labelMarketcap, labelNTA, labelPE, labelROE,
          labelVolume, labelVolumeTrading, linearLayout1, relativeLayout1, relativeLayout3,
          relativeLayout4, relativeLayout5, relativeLayoutBottom, relativeLayoutButton,
          relativeLayoutContainer, scrollView1, strut, tableHeader, textView1, textViewMiddle,
          textViewRotate, valueHigh, valueLow, valueMarketcap, valueVolume, valueVolumeTrading);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind and both inflate overloads never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
