/*
 * Wraps one inflated fees_calculator_new layout so callers reach its widgets through typed fields
 * instead of their own lookups. inflate builds the view tree with a LayoutInflater, optionally
 * adds it to a parent, then hands the root to bind. bind looks up each required child by resource
 * ID in a fixed order, stops at the first one that is absent and throws a NullPointerException
 * naming it. When all are found, it casts the root to RelativeLayout and passes every view to the
 * private constructor, which stores them in final fields that getRoot and the public fields
 * expose.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, so every field is
 * filled from one successful lookup pass and is never reassigned.
 */
public final class FeesCalculatorNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the RelativeLayout type to
   * which bind casts the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found under the matching R.id constant. The names drop
   * underscores and camel-case the ID, so label_gst_2 becomes labelGst2 and
   * text_view_brokerage_min becomes textViewBrokerageMin.
   */
  @NonNull
  public final TextView TextView01;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final LinearLayout adViewPanelTop;

  @NonNull
  public final Button buttonCalculate;

  @NonNull
  public final Button buttonDetails;

  @NonNull
  public final LinearLayout center1;

  @NonNull
  public final LinearLayout center2;

  @NonNull
  public final LinearLayout center3;

  /**
   * The three input fields are typed EditText, so callers can read and set their text without
   * casting.
   */
  @NonNull
  public final EditText editTextNumberShares;

  @NonNull
  public final EditText editTextPricePerShare;

  @NonNull
  public final EditText editTextPriceSell;

  @NonNull
  public final TextView labelClearingCap;

  @NonNull
  public final TextView labelGst;

  @NonNull
  public final TextView labelGst2;

  @NonNull
  public final TextView labelStampDutyCap;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewBrokerage;

  @NonNull
  public final TextView textViewBrokerageMin;

  @NonNull
  public final TextView textViewClearingFees;

  @NonNull
  public final TextView textViewEarning;

  @NonNull
  public final TextView textViewStampDuty;

  @NonNull
  public final TextView valueClearingCap;

  @NonNull
  public final TextView valueGst;

  @NonNull
  public final TextView valueStampDutyCap;

  /**
   * Takes the root plus one argument per lookup in bind, in the same order as the field
   * declarations, and only copies references. Reordering parameters of the same type, such as the
   * many TextViews, would still compile but would swap fields silently.
   */
  private FeesCalculatorNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView01,
      @NonNull LinearLayout adViewPanel, @NonNull LinearLayout adViewPanelTop,
      @NonNull Button buttonCalculate, @NonNull Button buttonDetails, @NonNull LinearLayout center1,
      @NonNull LinearLayout center2, @NonNull LinearLayout center3,
      @NonNull EditText editTextNumberShares, @NonNull EditText editTextPricePerShare,
      @NonNull EditText editTextPriceSell, @NonNull TextView labelClearingCap,
      @NonNull TextView labelGst, @NonNull TextView labelGst2, @NonNull TextView labelStampDutyCap,
      @NonNull RelativeLayout layoutInfo, @NonNull RelativeLayout layoutInput,
      @NonNull RelativeLayout layoutSetting, @NonNull TextView textView1,
      @NonNull TextView textView12, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textViewBrokerage,
      @NonNull TextView textViewBrokerageMin, @NonNull TextView textViewClearingFees,
      @NonNull TextView textViewEarning, @NonNull TextView textViewStampDuty,
      @NonNull TextView valueClearingCap, @NonNull TextView valueGst,
      @NonNull TextView valueStampDutyCap) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.adViewPanel = adViewPanel;
    this.adViewPanelTop = adViewPanelTop;
    this.buttonCalculate = buttonCalculate;
    this.buttonDetails = buttonDetails;
    this.center1 = center1;
    this.center2 = center2;
    this.center3 = center3;
    this.editTextNumberShares = editTextNumberShares;
    this.editTextPricePerShare = editTextPricePerShare;
    this.editTextPriceSell = editTextPriceSell;
    this.labelClearingCap = labelClearingCap;
    this.labelGst = labelGst;
    this.labelGst2 = labelGst2;
    this.labelStampDutyCap = labelStampDutyCap;
    this.layoutInfo = layoutInfo;
    this.layoutInput = layoutInput;
    this.layoutSetting = layoutSetting;
    this.textView1 = textView1;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textViewBrokerage = textViewBrokerage;
    this.textViewBrokerageMin = textViewBrokerageMin;
    this.textViewClearingFees = textViewClearingFees;
    this.textViewEarning = textViewEarning;
    this.textViewStampDuty = textViewStampDuty;
    this.valueClearingCap = valueClearingCap;
    this.valueGst = valueGst;
    this.valueStampDutyCap = valueStampDutyCap;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the RelativeLayout without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree, equal to inflate(inflater, null, false), which never
   * touches a parent.
   */
  @NonNull
  public static FeesCalculatorNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static FeesCalculatorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToParent to LayoutInflater, so the returned root is the
    // layout's own top view rather than the parent. That top view is what bind casts to
    // RelativeLayout. The parent is still passed so the root's layout parameters can be resolved
    // against it.
    View root = inflater.inflate(R.layout.fees_calculator_new, parent, false);
    // Attaching happens here, after inflation, so the binding wraps the layout root whether or not
    // it joins a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already holding this layout, such as one inflated elsewhere, and fails fast
   * instead of returning a binding with null fields.
   */
  @NonNull
  public static FeesCalculatorNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still names the view that was not
    // found, for use in the exception message.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out to the code after the
    // block, skipping the constructor call, so one throw site serves all the checks.
    missingId: {
      id = R.id.TextView01;
      // Searches the hierarchy under rootView for the ID and returns null when nothing matches.
      // That null is the only failure signal that the checks below test.
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      // The checks run strictly in this order, so a layout missing several IDs reports only the
      // first one here. For example, if label_gst_2 and layout_info were both absent, the lookups
      // through label_gst would succeed and the break at label_gst_2 would leave id pointing at
      // it.
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.ad_view_panel_top;
      LinearLayout adViewPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanelTop == null) {
        break missingId;
      }

      id = R.id.button_calculate;
      Button buttonCalculate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalculate == null) {
        break missingId;
      }

      id = R.id.button_details;
      Button buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.center1;
      LinearLayout center1 = ViewBindings.findChildViewById(rootView, id);
      if (center1 == null) {
        break missingId;
      }

      id = R.id.center2;
      LinearLayout center2 = ViewBindings.findChildViewById(rootView, id);
      if (center2 == null) {
        break missingId;
      }

      id = R.id.center3;
      LinearLayout center3 = ViewBindings.findChildViewById(rootView, id);
      if (center3 == null) {
        break missingId;
      }

      id = R.id.edit_text_number_shares;
      EditText editTextNumberShares = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberShares == null) {
        break missingId;
      }

      id = R.id.edit_text_price_per_share;
      EditText editTextPricePerShare = ViewBindings.findChildViewById(rootView, id);
      if (editTextPricePerShare == null) {
        break missingId;
      }

      id = R.id.edit_text_price_sell;
      EditText editTextPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (editTextPriceSell == null) {
        break missingId;
      }

      id = R.id.label_clearing_cap;
      TextView labelClearingCap = ViewBindings.findChildViewById(rootView, id);
      if (labelClearingCap == null) {
        break missingId;
      }

      id = R.id.label_gst;
      TextView labelGst = ViewBindings.findChildViewById(rootView, id);
      if (labelGst == null) {
        break missingId;
      }

      id = R.id.label_gst_2;
      TextView labelGst2 = ViewBindings.findChildViewById(rootView, id);
      if (labelGst2 == null) {
        break missingId;
      }

      id = R.id.label_stamp_duty_cap;
      TextView labelStampDutyCap = ViewBindings.findChildViewById(rootView, id);
      if (labelStampDutyCap == null) {
        break missingId;
      }

      id = R.id.layout_info;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view_brokerage;
      TextView textViewBrokerage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrokerage == null) {
        break missingId;
      }

      id = R.id.text_view_brokerage_min;
      TextView textViewBrokerageMin = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrokerageMin == null) {
        break missingId;
      }

      id = R.id.text_view_clearing_fees;
      TextView textViewClearingFees = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearingFees == null) {
        break missingId;
      }

      id = R.id.text_view_earning;
      TextView textViewEarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarning == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_duty;
      TextView textViewStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampDuty == null) {
        break missingId;
      }

      id = R.id.value_clearing_cap;
      TextView valueClearingCap = ViewBindings.findChildViewById(rootView, id);
      if (valueClearingCap == null) {
        break missingId;
      }

      id = R.id.value_gst;
      TextView valueGst = ViewBindings.findChildViewById(rootView, id);
      if (valueGst == null) {
        break missingId;
      }

      id = R.id.value_stamp_duty_cap;
      TextView valueStampDutyCap = ViewBindings.findChildViewById(rootView, id);
      if (valueStampDutyCap == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. The cast throws ClassCastException if the
      // given root is not a RelativeLayout, which can happen when bind is called on an unrelated
      // view that happens to contain these IDs.
      return new FeesCalculatorNewBinding((RelativeLayout) rootView, TextView01, adViewPanel,
          adViewPanelTop, buttonCalculate, buttonDetails, center1, center2, center3,
          editTextNumberShares, editTextPricePerShare, editTextPriceSell, labelClearingCap,
          labelGst, labelGst2, labelStampDutyCap, layoutInfo, layoutInput, layoutSetting, textView1,
          textView12, textView2, textView4, textView5, textView6, textViewBrokerage,
          textViewBrokerageMin, textViewClearingFees, textViewEarning, textViewStampDuty,
          valueClearingCap, valueGst, valueStampDutyCap);
    }
    // Converts the integer ID left by the failed check into its resource name, typically in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, which keeps the NonNull contract
    // on bind and on both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
