/*
 * Holds typed references to the views of the feescalculator layout, so a screen can reach its
 * inputs, buttons, labels and panels without repeated lookups. Callers can inflate the layout
 * through either inflate method, and both end in bind, or they can hand an already inflated root
 * to bind directly. bind finds each required ID beneath the root, wraps the toolbar subtree in its
 * own ToolbarBinding, and passes everything to the private constructor. Any absent ID stops the
 * process with a NullPointerException that names that ID. Every field is final and set once, so a
 * binding never changes after it is built.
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
 * Implements ViewBinding so code can use getRoot generically, for example to pass the root to
 * setContentView.
 */
public final class FeescalculatorBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot; bind casts it
   * to RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final EditText editTextNumberShares;

  @NonNull
  public final EditText editTextPricePerShare;

  @NonNull
  public final EditText editTextPriceSell;

  @NonNull
  public final EditText editTextTargetProfit;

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
  public final LinearLayout layoutInput;

  @NonNull
  public final RelativeLayout layoutSetting;

  /**
   * Unlike the other fields this holds a nested binding, not a view: it wraps the view with ID
   * layout_toolbar and gives access to the toolbar's own children.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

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
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor itself does no checks and simply stores each reference.
   */
  private FeescalculatorBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView01,
      @NonNull LinearLayout adViewPanel, @NonNull LinearLayout adViewPanelTop,
      @NonNull Button buttonCalculate, @NonNull Button buttonDetails,
      @NonNull LinearLayout center1, @NonNull LinearLayout center2, @NonNull LinearLayout center3,
      @NonNull EditText editTextNumberShares, @NonNull EditText editTextPricePerShare,
      @NonNull EditText editTextPriceSell, @NonNull EditText editTextTargetProfit,
      @NonNull TextView labelClearingCap, @NonNull TextView labelGst, @NonNull TextView labelGst2,
      @NonNull TextView labelStampDutyCap, @NonNull RelativeLayout layoutInfo,
      @NonNull LinearLayout layoutInput, @NonNull RelativeLayout layoutSetting,
      @NonNull ToolbarBinding layoutToolbar, @NonNull TextView textView1,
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
    this.editTextTargetProfit = editTextTargetProfit;
    this.labelClearingCap = labelClearingCap;
    this.labelGst = labelGst;
    this.labelGst2 = labelGst2;
    this.labelStampDutyCap = labelStampDutyCap;
    this.layoutInfo = layoutInfo;
    this.layoutInput = layoutInput;
    this.layoutSetting = layoutSetting;
    this.layoutToolbar = layoutToolbar;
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
   * Returns the same root that was passed to bind, typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * use the three-argument form when a parent exists.
   */
  @NonNull
  public static FeescalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FeescalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent is used only to build layout
    // params and the attachment happens by hand below; this keeps root as the layout's own top
    // view rather than parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.feescalculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from feescalculator, including one inflated elsewhere. Throws
   * NullPointerException on the first missing ID and ClassCastException if rootView is not a
   * RelativeLayout.
   */
  @NonNull
  public static FeescalculatorBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it names exactly the view
    // that was not found; it is declared outside the labeled block so the code after the block can
    // still read it.
    int id;
    // The labeled block lets every lookup share one failure path: a break skips the constructor
    // call and falls through to the exception below. Lookups run in a fixed order, and only the
    // first missing ID is reported even if several are absent.
    missingId: {
      id = R.id.TextView01;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the ID. Its generic result is cast to the local's type, so a view of a different
      // class with this ID fails here with ClassCastException rather than being reported as
      // missing.
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.adView_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.adView_panel_top;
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

      id = R.id.editTextNumberShares;
      EditText editTextNumberShares = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberShares == null) {
        break missingId;
      }

      id = R.id.editTextPricePerShare;
      EditText editTextPricePerShare = ViewBindings.findChildViewById(rootView, id);
      if (editTextPricePerShare == null) {
        break missingId;
      }

      id = R.id.editTextPriceSell;
      EditText editTextPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (editTextPriceSell == null) {
        break missingId;
      }

      id = R.id.editTextTargetProfit;
      EditText editTextTargetProfit = ViewBindings.findChildViewById(rootView, id);
      if (editTextTargetProfit == null) {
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

      id = R.id.label_gst2;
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
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // reached through ToolbarBinding.bind.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only once layout_toolbar itself has been found, and before the remaining lookups
      // below, so whatever ToolbarBinding.bind does on a problem inside the toolbar happens first.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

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

      id = R.id.textViewBrokerage;
      TextView textViewBrokerage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrokerage == null) {
        break missingId;
      }

      id = R.id.textViewBrokerageMin;
      TextView textViewBrokerageMin = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrokerageMin == null) {
        break missingId;
      }

      id = R.id.textViewClearingFees;
      TextView textViewClearingFees = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearingFees == null) {
        break missingId;
      }

      id = R.id.textViewEarning;
      TextView textViewEarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarning == null) {
        break missingId;
      }

      id = R.id.textViewStampDuty;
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

      // Reached only when every lookup has succeeded. The argument order must match the
      // constructor's parameter order exactly, because many parameters share the type TextView and
      // a swap would still compile.
      return new FeescalculatorBinding((RelativeLayout) rootView, TextView01, adViewPanel,
          adViewPanelTop, buttonCalculate, buttonDetails, center1, center2, center3,
          editTextNumberShares, editTextPricePerShare, editTextPriceSell, editTextTargetProfit,
          labelClearingCap, labelGst, labelGst2, labelStampDutyCap, layoutInfo, layoutInput,
          layoutSetting, binding_layoutToolbar, textView1, textView12, textView2, textView4,
          textView5, textView6, textViewBrokerage, textViewBrokerageMin, textViewClearingFees,
          textViewEarning, textViewStampDuty, valueClearingCap, valueGst, valueStampDutyCap);
    }
    // getResourceName turns the numeric ID into its full resource name; for a missing
    // button_calculate the name ends in id/button_calculate, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps every @NonNull field true for any binding that
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
