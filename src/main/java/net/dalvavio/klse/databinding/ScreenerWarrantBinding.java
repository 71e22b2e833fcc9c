/*
 * Binds every view of the screener_warrant layout to typed fields: labels, Max/Min EditText pairs,
 * spinners, a checkbox, a button and several containers. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up 31 children by id and constructs the binding only when
 * all are present; the first absent id ends in a NullPointerException naming it. The toolbar is
 * bound as a plain LinearLayout, so its inner views are not exposed by this class. The private
 * constructor sets every field once, and all of them are final.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ScreenerWarrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView06 and TextView10 start with uppercase letters, which places them ahead of all
   * lowercase ids in bind's lookup order.
   */
  @NonNull
  public final TextView TextView06;

  @NonNull
  public final TextView TextView10;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final Button button1;

  @NonNull
  public final CheckBox checkBoxShariahCompliant;

  /**
   * gearingMax and gearingMin form one of five Max/Min EditText pairs (gearing, maturity, premium,
   * premiumPercent, price); in each pair the Max field is declared and looked up first.
   */
  @NonNull
  public final EditText gearingMax;

  @NonNull
  public final EditText gearingMin;

  /**
   * The five label fields match the five Max/Min pairs by name.
   */
  @NonNull
  public final TextView labelGearing;

  @NonNull
  public final TextView labelMaturity;

  @NonNull
  public final TextView labelPremium;

  @NonNull
  public final TextView labelPremiumPercentage;

  @NonNull
  public final TextView labelPrice;

  /**
   * A plain LinearLayout, not a nested binding, so the caller must find any view inside the
   * toolbar through this field.
   */
  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final EditText maturityMax;

  @NonNull
  public final EditText maturityMin;

  @NonNull
  public final EditText premiumMax;

  @NonNull
  public final EditText premiumMin;

  @NonNull
  public final EditText premiumPercentMax;

  @NonNull
  public final EditText premiumPercentMin;

  @NonNull
  public final EditText priceMax;

  @NonNull
  public final EditText priceMin;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * The four spinners are looked up as spinner1, spinner2, spinnerType, spinnerYear, since digits
   * sort before uppercase letters.
   */
  @NonNull
  public final AppCompatSpinner spinner1;

  @NonNull
  public final AppCompatSpinner spinner2;

  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final TableLayout tableLayoutFilter;

  @NonNull
  public final TextView textView1;

  /**
   * Takes the root plus 31 views in the same order bind finds them; keep the argument order in
   * step when ids are added or removed, since most parameters share a type and a swap would still
   * compile.
   */
  private ScreenerWarrantBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView06,
      @NonNull TextView TextView10, @NonNull LinearLayout adViewPanel,
      @NonNull RelativeLayout bottomView, @NonNull Button button1,
      @NonNull CheckBox checkBoxShariahCompliant, @NonNull EditText gearingMax,
      @NonNull EditText gearingMin, @NonNull TextView labelGearing, @NonNull TextView labelMaturity,
      @NonNull TextView labelPremium, @NonNull TextView labelPremiumPercentage,
      @NonNull TextView labelPrice, @NonNull LinearLayout layoutToolbar,
      @NonNull EditText maturityMax, @NonNull EditText maturityMin, @NonNull EditText premiumMax,
      @NonNull EditText premiumMin, @NonNull EditText premiumPercentMax,
      @NonNull EditText premiumPercentMin, @NonNull EditText priceMax, @NonNull EditText priceMin,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout5,
      @NonNull ScrollView scrollView1, @NonNull AppCompatSpinner spinner1,
      @NonNull AppCompatSpinner spinner2, @NonNull AppCompatSpinner spinnerType,
      @NonNull AppCompatSpinner spinnerYear, @NonNull TableLayout tableLayoutFilter,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.TextView06 = TextView06;
    this.TextView10 = TextView10;
    this.adViewPanel = adViewPanel;
    this.bottomView = bottomView;
    this.button1 = button1;
    this.checkBoxShariahCompliant = checkBoxShariahCompliant;
    this.gearingMax = gearingMax;
    this.gearingMin = gearingMin;
    this.labelGearing = labelGearing;
    this.labelMaturity = labelMaturity;
    this.labelPremium = labelPremium;
    this.labelPremiumPercentage = labelPremiumPercentage;
    this.labelPrice = labelPrice;
    this.layoutToolbar = layoutToolbar;
    this.maturityMax = maturityMax;
    this.maturityMin = maturityMin;
    this.premiumMax = premiumMax;
    this.premiumMin = premiumMin;
    this.premiumPercentMax = premiumPercentMax;
    this.premiumPercentMin = premiumPercentMin;
    this.priceMax = priceMax;
    this.priceMin = priceMin;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout5 = relativeLayout5;
    this.scrollView1 = scrollView1;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinnerType = spinnerType;
    this.spinnerYear = spinnerYear;
    this.tableLayoutFilter = tableLayoutFilter;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenerWarrantBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout_ attributes from XML have no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenerWarrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; parent shapes the root's
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.screener_warrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenerWarrantBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in ASCII order of id names, e.g. premiumMax, premiumMin, then premiumPercentMax,
    // because 'M' sorts before 'P'; the exception therefore names the first missing id in this
    // order, not in layout order.
    missingId: {
      id = R.id.TextView06;
      // The variable's type fixes the generic result, so a view with this id but another class
      // throws ClassCastException here instead of reaching the null check.
      TextView TextView06 = ViewBindings.findChildViewById(rootView, id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView10;
      TextView TextView10 = ViewBindings.findChildViewById(rootView, id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // Containers are required like any control; removing one from the layout makes every bind
      // call throw.
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.checkBoxShariahCompliant;
      CheckBox checkBoxShariahCompliant = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShariahCompliant == null) {
        break missingId;
      }

      id = R.id.gearingMax;
      EditText gearingMax = ViewBindings.findChildViewById(rootView, id);
      if (gearingMax == null) {
        break missingId;
      }

      id = R.id.gearingMin;
      EditText gearingMin = ViewBindings.findChildViewById(rootView, id);
      if (gearingMin == null) {
        break missingId;
      }

      id = R.id.labelGearing;
      TextView labelGearing = ViewBindings.findChildViewById(rootView, id);
      if (labelGearing == null) {
        break missingId;
      }

      id = R.id.labelMaturity;
      TextView labelMaturity = ViewBindings.findChildViewById(rootView, id);
      if (labelMaturity == null) {
        break missingId;
      }

      id = R.id.labelPremium;
      TextView labelPremium = ViewBindings.findChildViewById(rootView, id);
      if (labelPremium == null) {
        break missingId;
      }

      id = R.id.labelPremiumPercentage;
      TextView labelPremiumPercentage = ViewBindings.findChildViewById(rootView, id);
      if (labelPremiumPercentage == null) {
        break missingId;
      }

      id = R.id.labelPrice;
      TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Assigned to a LinearLayout, so the view with this id must be a LinearLayout or a subclass
      // for the lookup to succeed.
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.maturityMax;
      EditText maturityMax = ViewBindings.findChildViewById(rootView, id);
      if (maturityMax == null) {
        break missingId;
      }

      id = R.id.maturityMin;
      EditText maturityMin = ViewBindings.findChildViewById(rootView, id);
      if (maturityMin == null) {
        break missingId;
      }

      id = R.id.premiumMax;
      EditText premiumMax = ViewBindings.findChildViewById(rootView, id);
      if (premiumMax == null) {
        break missingId;
      }

      id = R.id.premiumMin;
      EditText premiumMin = ViewBindings.findChildViewById(rootView, id);
      if (premiumMin == null) {
        break missingId;
      }

      id = R.id.premiumPercentMax;
      EditText premiumPercentMax = ViewBindings.findChildViewById(rootView, id);
      if (premiumPercentMax == null) {
        break missingId;
      }

      id = R.id.premiumPercentMin;
      EditText premiumPercentMin = ViewBindings.findChildViewById(rootView, id);
      if (premiumPercentMin == null) {
        break missingId;
      }

      id = R.id.priceMax;
      EditText priceMax = ViewBindings.findChildViewById(rootView, id);
      if (priceMax == null) {
        break missingId;
      }

      id = R.id.priceMin;
      EditText priceMin = ViewBindings.findChildViewById(rootView, id);
      if (priceMin == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      // findChildViewById searches nested levels below the root, not only its direct children, so
      // scrollView1 is found wherever it sits in the tree.
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.spinner1;
      AppCompatSpinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      AppCompatSpinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      AppCompatSpinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tableLayoutFilter;
      TableLayout tableLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutFilter == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root cast runs only after all 31 lookups succeed, so a root that is not a LinearLayout
      // is reported by ClassCastException only once every child exists.
      return new ScreenerWarrantBinding((LinearLayout) rootView, TextView06, TextView10,
          adViewPanel, bottomView, button1, checkBoxShariahCompliant, gearingMax, gearingMin,
          labelGearing, labelMaturity, labelPremium, labelPremiumPercentage, labelPrice,
          layoutToolbar, maturityMax, maturityMin, premiumMax, premiumMin, premiumPercentMax,
          premiumPercentMin, priceMax, priceMin, relativeLayout3, relativeLayout5, scrollView1,
          spinner1, spinner2, spinnerType, spinnerYear, tableLayoutFilter, textView1);
    }
    // Worked case: if spinnerType and textView1 are both missing, the break happens at
    // spinnerType, so id holds R.id.spinnerType and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
