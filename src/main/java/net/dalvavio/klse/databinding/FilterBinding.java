/*
 * Wraps the view tree inflated from R.layout.filter and exposes each required descendant as a
 * typed public final field. Callers obtain an instance from one of the two inflate overloads or
 * from bind on an existing root. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up every id under that root in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names the id. So a binding it returns has
 * every child field filled. The object holds only view references, set once in the constructor,
 * and has no other state.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.view.TextViewIndicatorBlue;
import net.dalvavio.klse.view.TextViewIndicatorGreen;

/**
 * Implements ViewBinding so that code holding only the interface can still reach the root through
 * getRoot. The constructor is private, so bind is the only way an instance is made, and bind
 * builds one only after every lookup has succeeded.
 */
public final class FilterBinding implements ViewBinding {
  /**
   * The view that was handed to bind, stored as a LinearLayout. The cast happens only after all
   * child lookups succeed, so a root of another class fails with ClassCastException rather than
   * the named missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the EditText found under R.id.DPSMax. Like every public field here it is final and is
   * assigned once in the constructor, so it cannot be pointed at another view later. If the layout
   * changes, the binding must be inflated again.
   */
  @NonNull
  public final EditText DPSMax;

  @NonNull
  public final EditText DPSMin;

  @NonNull
  public final EditText DYMax;

  @NonNull
  public final EditText DYMin;

  @NonNull
  public final EditText EPSMax;

  @NonNull
  public final EditText EPSMin;

  @NonNull
  public final EditText NTAMax;

  @NonNull
  public final EditText NTAMin;

  @NonNull
  public final EditText PEMax;

  @NonNull
  public final EditText PEMin;

  @NonNull
  public final EditText PTBVMax;

  @NonNull
  public final EditText PTBVMin;

  @NonNull
  public final EditText PriceMax;

  @NonNull
  public final EditText PriceMin;

  @NonNull
  public final EditText ROEMax;

  @NonNull
  public final EditText ROEMin;

  /**
   * Declared as TextView, so the element under R.id.TextView06 may be a TextView or any subclass
   * of it, such as an EditText or a Button. Callers only get the TextView API without a cast.
   */
  @NonNull
  public final TextView TextView06;

  @NonNull
  public final TextView TextView10;

  @NonNull
  public final EditText VolumeMax;

  @NonNull
  public final EditText VolumeMin;

  /**
   * Typed LinearLayout, so the element under R.id.adViewPanel must be a LinearLayout or a
   * subclass. With any other class, bind fails with ClassCastException at the assignment of the
   * generic lookup result, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageButton buttonRename;

  @NonNull
  public final ImageButton buttonReset;

  @NonNull
  public final Button buttonReward;

  @NonNull
  public final ImageButton buttonSave;

  @NonNull
  public final Button buttonSubscribe;

  /**
   * Typed as the framework CheckBox, while checkboxNetCash below is typed AppCompatCheckBox.
   * AppCompatCheckBox extends CheckBox, so either class satisfies this field, but only the
   * AppCompat class satisfies checkboxNetCash.
   */
  @NonNull
  public final CheckBox checkBoxShariahCompliant;

  @NonNull
  public final AppCompatCheckBox checkboxNetCash;

  @NonNull
  public final TextView labelDPS;

  @NonNull
  public final TextView labelDY;

  @NonNull
  public final TextView labelEPS;

  @NonNull
  public final TextView labelMarketCap;

  @NonNull
  public final TextView labelNTA;

  @NonNull
  public final TextView labelPE;

  @NonNull
  public final TextView labelPTBV;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView labelROE;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final EditText marketCapMax;

  @NonNull
  public final EditText marketCapMin;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * All spinners except spinnerPresets are typed AppCompatSpinner. Changing one field's type means
   * changing the matching local in bind and the matching constructor parameter too, or the code no
   * longer compiles.
   */
  @NonNull
  public final AppCompatSpinner spinner1;

  @NonNull
  public final AppCompatSpinner spinner2;

  @NonNull
  public final AppCompatSpinner spinnerBoard;

  @NonNull
  public final AppCompatSpinner spinnerMacdCross;

  @NonNull
  public final AppCompatSpinner spinnerMacdDaySign;

  @NonNull
  public final AppCompatSpinner spinnerMacdPosition;

  @NonNull
  public final AppCompatSpinner spinnerMacdStrength;

  @NonNull
  public final AppCompatSpinner spinnerOBV;

  /**
   * The only spinner typed as the plain framework Spinner. AppCompatSpinner extends Spinner, so
   * either class declared in the layout fits here, and callers see just the Spinner API.
   */
  @NonNull
  public final Spinner spinnerPresets;

  @NonNull
  public final AppCompatSpinner spinnerPriceBreakout;

  @NonNull
  public final AppCompatSpinner spinnerRsi;

  @NonNull
  public final AppCompatSpinner spinnerSMA;

  @NonNull
  public final AppCompatSpinner spinnerSector;

  @NonNull
  public final AppCompatSpinner spinnerStochastic;

  @NonNull
  public final AppCompatSpinner spinnerVolumeBreakout;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final AppCompatSpinner spinnerYearPrice;

  @NonNull
  public final TableLayout tableLayoutFilter;

  /**
   * TextViewIndicatorGreen and TextViewIndicatorBlue are view classes from net.dalvavio.klse.view.
   * The layout has to declare that class, or a subclass, under each of these ids, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final TextViewIndicatorGreen textConQ;

  /**
   * Typed AppCompatEditText, unlike the plain EditText min and max fields. A plain EditText under
   * R.id.textMacdDays would fail the typed assignment in bind.
   */
  @NonNull
  public final AppCompatEditText textMacdDays;

  @NonNull
  public final TextViewIndicatorGreen textQoQ;

  @NonNull
  public final TextViewIndicatorBlue textRConQ;

  @NonNull
  public final TextViewIndicatorBlue textRQoQ;

  @NonNull
  public final TextViewIndicatorBlue textRTopQ;

  @NonNull
  public final TextViewIndicatorBlue textRYoY;

  @NonNull
  public final TextViewIndicatorGreen textTopQ;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextViewIndicatorGreen textYoY;

  @NonNull
  public final RelativeLayout viewScreeners;

  @NonNull
  public final FrameLayout viewTA;

  @NonNull
  public final FrameLayout viewTAReward;

  /**
   * Called only from bind, after every view has been found. Many parameters share a type, for
   * example DPSMax and DPSMin are both EditText. Swapping two of them here or at the call in bind
   * would still compile but would wire the fields to the wrong views, so argument order must match
   * parameter order exactly.
   */
  private FilterBinding(@NonNull LinearLayout rootView, @NonNull EditText DPSMax,
      @NonNull EditText DPSMin, @NonNull EditText DYMax, @NonNull EditText DYMin,
      @NonNull EditText EPSMax, @NonNull EditText EPSMin, @NonNull EditText NTAMax,
      @NonNull EditText NTAMin, @NonNull EditText PEMax, @NonNull EditText PEMin,
      @NonNull EditText PTBVMax, @NonNull EditText PTBVMin, @NonNull EditText PriceMax,
      @NonNull EditText PriceMin, @NonNull EditText ROEMax, @NonNull EditText ROEMin,
      @NonNull TextView TextView06, @NonNull TextView TextView10, @NonNull EditText VolumeMax,
      @NonNull EditText VolumeMin, @NonNull LinearLayout adViewPanel,
      @NonNull RelativeLayout bottomView, @NonNull Button button1, @NonNull ImageButton buttonRename,
      @NonNull ImageButton buttonReset, @NonNull Button buttonReward, @NonNull ImageButton buttonSave,
      @NonNull Button buttonSubscribe, @NonNull CheckBox checkBoxShariahCompliant,
      @NonNull AppCompatCheckBox checkboxNetCash, @NonNull TextView labelDPS,
      @NonNull TextView labelDY, @NonNull TextView labelEPS, @NonNull TextView labelMarketCap,
      @NonNull TextView labelNTA, @NonNull TextView labelPE, @NonNull TextView labelPTBV,
      @NonNull TextView labelPrice, @NonNull TextView labelROE, @NonNull TextView labelVolume,
      @NonNull LinearLayout layoutToolbar, @NonNull EditText marketCapMax,
      @NonNull EditText marketCapMin, @NonNull RelativeLayout relativeLayout3,
      @NonNull ScrollView scrollView1, @NonNull AppCompatSpinner spinner1,
      @NonNull AppCompatSpinner spinner2, @NonNull AppCompatSpinner spinnerBoard,
      @NonNull AppCompatSpinner spinnerMacdCross, @NonNull AppCompatSpinner spinnerMacdDaySign,
      @NonNull AppCompatSpinner spinnerMacdPosition, @NonNull AppCompatSpinner spinnerMacdStrength,
      @NonNull AppCompatSpinner spinnerOBV, @NonNull Spinner spinnerPresets,
      @NonNull AppCompatSpinner spinnerPriceBreakout, @NonNull AppCompatSpinner spinnerRsi,
      @NonNull AppCompatSpinner spinnerSMA, @NonNull AppCompatSpinner spinnerSector,
      @NonNull AppCompatSpinner spinnerStochastic, @NonNull AppCompatSpinner spinnerVolumeBreakout,
      @NonNull AppCompatSpinner spinnerYear, @NonNull AppCompatSpinner spinnerYearPrice,
      @NonNull TableLayout tableLayoutFilter, @NonNull TextViewIndicatorGreen textConQ,
      @NonNull AppCompatEditText textMacdDays, @NonNull TextViewIndicatorGreen textQoQ,
      @NonNull TextViewIndicatorBlue textRConQ, @NonNull TextViewIndicatorBlue textRQoQ,
      @NonNull TextViewIndicatorBlue textRTopQ, @NonNull TextViewIndicatorBlue textRYoY,
      @NonNull TextViewIndicatorGreen textTopQ, @NonNull TextView textView1,
      @NonNull TextViewIndicatorGreen textYoY, @NonNull RelativeLayout viewScreeners,
      @NonNull FrameLayout viewTA, @NonNull FrameLayout viewTAReward) {
    // Plain field copies with no checks. The non-null guarantee comes from bind's lookups, not
    // from this constructor.
    this.rootView = rootView;
    this.DPSMax = DPSMax;
    this.DPSMin = DPSMin;
    this.DYMax = DYMax;
    this.DYMin = DYMin;
    this.EPSMax = EPSMax;
    this.EPSMin = EPSMin;
    this.NTAMax = NTAMax;
    this.NTAMin = NTAMin;
    this.PEMax = PEMax;
    this.PEMin = PEMin;
    this.PTBVMax = PTBVMax;
    this.PTBVMin = PTBVMin;
    this.PriceMax = PriceMax;
    this.PriceMin = PriceMin;
    this.ROEMax = ROEMax;
    this.ROEMin = ROEMin;
    this.TextView06 = TextView06;
    this.TextView10 = TextView10;
    this.VolumeMax = VolumeMax;
    this.VolumeMin = VolumeMin;
    this.adViewPanel = adViewPanel;
    this.bottomView = bottomView;
    this.button1 = button1;
    this.buttonRename = buttonRename;
    this.buttonReset = buttonReset;
    this.buttonReward = buttonReward;
    this.buttonSave = buttonSave;
    this.buttonSubscribe = buttonSubscribe;
    this.checkBoxShariahCompliant = checkBoxShariahCompliant;
    this.checkboxNetCash = checkboxNetCash;
    this.labelDPS = labelDPS;
    this.labelDY = labelDY;
    this.labelEPS = labelEPS;
    this.labelMarketCap = labelMarketCap;
    this.labelNTA = labelNTA;
    this.labelPE = labelPE;
    this.labelPTBV = labelPTBV;
    this.labelPrice = labelPrice;
    this.labelROE = labelROE;
    this.labelVolume = labelVolume;
    this.layoutToolbar = layoutToolbar;
    this.marketCapMax = marketCapMax;
    this.marketCapMin = marketCapMin;
    this.relativeLayout3 = relativeLayout3;
    this.scrollView1 = scrollView1;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinnerBoard = spinnerBoard;
    this.spinnerMacdCross = spinnerMacdCross;
    this.spinnerMacdDaySign = spinnerMacdDaySign;
    this.spinnerMacdPosition = spinnerMacdPosition;
    this.spinnerMacdStrength = spinnerMacdStrength;
    this.spinnerOBV = spinnerOBV;
    this.spinnerPresets = spinnerPresets;
    this.spinnerPriceBreakout = spinnerPriceBreakout;
    this.spinnerRsi = spinnerRsi;
    this.spinnerSMA = spinnerSMA;
    this.spinnerSector = spinnerSector;
    this.spinnerStochastic = spinnerStochastic;
    this.spinnerVolumeBreakout = spinnerVolumeBreakout;
    this.spinnerYear = spinnerYear;
    this.spinnerYearPrice = spinnerYearPrice;
    this.tableLayoutFilter = tableLayoutFilter;
    this.textConQ = textConQ;
    this.textMacdDays = textMacdDays;
    this.textQoQ = textQoQ;
    this.textRConQ = textRConQ;
    this.textRQoQ = textRQoQ;
    this.textRTopQ = textRTopQ;
    this.textRYoY = textRYoY;
    this.textTopQ = textTopQ;
    this.textView1 = textView1;
    this.textYoY = textYoY;
    this.viewScreeners = viewScreeners;
    this.viewTA = viewTA;
    this.viewTAReward = viewTAReward;
  }

  /**
   * Covariant override of ViewBinding.getRoot. It narrows the return type to LinearLayout, so
   * callers can use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching. The root comes back detached, so
   * the caller must add getRoot to a container itself. With no parent, LayoutInflater does not
   * generate layout params for the root from a parent.
   */
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws NullPointerException.
   */
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the layout's root when it attaches, and bind
    // needs the layout's own root. Passing parent still lets the inflater build matching layout
    // params for the root.
    View root = inflater.inflate(R.layout.filter, parent, false);
    // Attaching happens before bind. If bind then throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind, whether the named missing-view NullPointerException or a
    // ClassCastException, passes straight out of inflate to the caller.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id, not only one produced by inflate.
   * Each lookup goes through ViewBindings.findChildViewById, which searches the root's
   * descendants, so nesting depth inside the layout does not matter. The method never returns
   * null.
   */
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block rather than a loop: any break jumps straight past the return to the error
    // path. The label shares its name with the String local declared after the block, which Java
    // allows because labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in a fixed order, with the capitalized ids first and then the lowercase ones.
      // The first missing view decides the error. For example, if both DPSMax and viewTA were
      // absent, the message would name DPSMax, because it is checked first and the break skips
      // every later lookup.
      id = R.id.DPSMax;
      EditText DPSMax = ViewBindings.findChildViewById(rootView, id);
      if (DPSMax == null) {
        break missingId;
      }

      id = R.id.DPSMin;
      EditText DPSMin = ViewBindings.findChildViewById(rootView, id);
      if (DPSMin == null) {
        break missingId;
      }

      id = R.id.DYMax;
      EditText DYMax = ViewBindings.findChildViewById(rootView, id);
      if (DYMax == null) {
        break missingId;
      }

      id = R.id.DYMin;
      EditText DYMin = ViewBindings.findChildViewById(rootView, id);
      if (DYMin == null) {
        break missingId;
      }

      id = R.id.EPSMax;
      EditText EPSMax = ViewBindings.findChildViewById(rootView, id);
      if (EPSMax == null) {
        break missingId;
      }

      id = R.id.EPSMin;
      EditText EPSMin = ViewBindings.findChildViewById(rootView, id);
      if (EPSMin == null) {
        break missingId;
      }

      id = R.id.NTAMax;
      EditText NTAMax = ViewBindings.findChildViewById(rootView, id);
      if (NTAMax == null) {
        break missingId;
      }

      id = R.id.NTAMin;
      EditText NTAMin = ViewBindings.findChildViewById(rootView, id);
      if (NTAMin == null) {
        break missingId;
      }

      id = R.id.PEMax;
      EditText PEMax = ViewBindings.findChildViewById(rootView, id);
      if (PEMax == null) {
        break missingId;
      }

      id = R.id.PEMin;
      EditText PEMin = ViewBindings.findChildViewById(rootView, id);
      if (PEMin == null) {
        break missingId;
      }

      id = R.id.PTBVMax;
      EditText PTBVMax = ViewBindings.findChildViewById(rootView, id);
      if (PTBVMax == null) {
        break missingId;
      }

      id = R.id.PTBVMin;
      EditText PTBVMin = ViewBindings.findChildViewById(rootView, id);
      if (PTBVMin == null) {
        break missingId;
      }

      id = R.id.PriceMax;
      EditText PriceMax = ViewBindings.findChildViewById(rootView, id);
      if (PriceMax == null) {
        break missingId;
      }

      id = R.id.PriceMin;
      EditText PriceMin = ViewBindings.findChildViewById(rootView, id);
      if (PriceMin == null) {
        break missingId;
      }

      id = R.id.ROEMax;
      EditText ROEMax = ViewBindings.findChildViewById(rootView, id);
      if (ROEMax == null) {
        break missingId;
      }

      id = R.id.ROEMin;
      EditText ROEMin = ViewBindings.findChildViewById(rootView, id);
      if (ROEMin == null) {
        break missingId;
      }

      // Accepts any TextView subclass under this id, because the local is typed TextView. The null
      // check only catches an absent id; a wrong class is caught by the typed assignment.
      id = R.id.TextView06;
      TextView TextView06 = ViewBindings.findChildViewById(rootView, id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView10;
      TextView TextView10 = ViewBindings.findChildViewById(rootView, id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.VolumeMax;
      EditText VolumeMax = ViewBindings.findChildViewById(rootView, id);
      if (VolumeMax == null) {
        break missingId;
      }

      id = R.id.VolumeMin;
      EditText VolumeMin = ViewBindings.findChildViewById(rootView, id);
      if (VolumeMin == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.buttonRename;
      ImageButton buttonRename = ViewBindings.findChildViewById(rootView, id);
      if (buttonRename == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      ImageButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.buttonReward;
      Button buttonReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonReward == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      ImageButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonSubscribe;
      Button buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      // The local's type must match the field's declared type; a CheckBox found here would not be
      // accepted by the AppCompatCheckBox lookup at the next step.
      id = R.id.checkBoxShariahCompliant;
      CheckBox checkBoxShariahCompliant = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShariahCompliant == null) {
        break missingId;
      }

      id = R.id.checkboxNetCash;
      AppCompatCheckBox checkboxNetCash = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNetCash == null) {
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

      id = R.id.labelMarketCap;
      TextView labelMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (labelMarketCap == null) {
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

      id = R.id.labelPTBV;
      TextView labelPTBV = ViewBindings.findChildViewById(rootView, id);
      if (labelPTBV == null) {
        break missingId;
      }

      id = R.id.labelPrice;
      TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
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

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.marketCapMax;
      EditText marketCapMax = ViewBindings.findChildViewById(rootView, id);
      if (marketCapMax == null) {
        break missingId;
      }

      id = R.id.marketCapMin;
      EditText marketCapMin = ViewBindings.findChildViewById(rootView, id);
      if (marketCapMin == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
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

      id = R.id.spinnerBoard;
      AppCompatSpinner spinnerBoard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBoard == null) {
        break missingId;
      }

      id = R.id.spinnerMacdCross;
      AppCompatSpinner spinnerMacdCross = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacdCross == null) {
        break missingId;
      }

      id = R.id.spinnerMacdDaySign;
      AppCompatSpinner spinnerMacdDaySign = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacdDaySign == null) {
        break missingId;
      }

      id = R.id.spinnerMacdPosition;
      AppCompatSpinner spinnerMacdPosition = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacdPosition == null) {
        break missingId;
      }

      id = R.id.spinnerMacdStrength;
      AppCompatSpinner spinnerMacdStrength = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacdStrength == null) {
        break missingId;
      }

      id = R.id.spinnerOBV;
      AppCompatSpinner spinnerOBV = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOBV == null) {
        break missingId;
      }

      // Found and typed as Spinner, matching the field, while the neighbouring spinner lookups
      // expect AppCompatSpinner.
      id = R.id.spinnerPresets;
      Spinner spinnerPresets = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPresets == null) {
        break missingId;
      }

      id = R.id.spinnerPriceBreakout;
      AppCompatSpinner spinnerPriceBreakout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPriceBreakout == null) {
        break missingId;
      }

      id = R.id.spinnerRsi;
      AppCompatSpinner spinnerRsi = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRsi == null) {
        break missingId;
      }

      id = R.id.spinnerSMA;
      AppCompatSpinner spinnerSMA = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSMA == null) {
        break missingId;
      }

      id = R.id.spinnerSector;
      AppCompatSpinner spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinnerStochastic;
      AppCompatSpinner spinnerStochastic = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStochastic == null) {
        break missingId;
      }

      id = R.id.spinnerVolumeBreakout;
      AppCompatSpinner spinnerVolumeBreakout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVolumeBreakout == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.spinnerYearPrice;
      AppCompatSpinner spinnerYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYearPrice == null) {
        break missingId;
      }

      id = R.id.tableLayoutFilter;
      TableLayout tableLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutFilter == null) {
        break missingId;
      }

      // The custom indicator views are looked up like framework views. Only the id and a
      // compatible class matter to this method.
      id = R.id.textConQ;
      TextViewIndicatorGreen textConQ = ViewBindings.findChildViewById(rootView, id);
      if (textConQ == null) {
        break missingId;
      }

      id = R.id.textMacdDays;
      AppCompatEditText textMacdDays = ViewBindings.findChildViewById(rootView, id);
      if (textMacdDays == null) {
        break missingId;
      }

      id = R.id.textQoQ;
      TextViewIndicatorGreen textQoQ = ViewBindings.findChildViewById(rootView, id);
      if (textQoQ == null) {
        break missingId;
      }

      id = R.id.textRConQ;
      TextViewIndicatorBlue textRConQ = ViewBindings.findChildViewById(rootView, id);
      if (textRConQ == null) {
        break missingId;
      }

      id = R.id.textRQoQ;
      TextViewIndicatorBlue textRQoQ = ViewBindings.findChildViewById(rootView, id);
      if (textRQoQ == null) {
        break missingId;
      }

      id = R.id.textRTopQ;
      TextViewIndicatorBlue textRTopQ = ViewBindings.findChildViewById(rootView, id);
      if (textRTopQ == null) {
        break missingId;
      }

      id = R.id.textRYoY;
      TextViewIndicatorBlue textRYoY = ViewBindings.findChildViewById(rootView, id);
      if (textRYoY == null) {
        break missingId;
      }

      id = R.id.textTopQ;
      TextViewIndicatorGreen textTopQ = ViewBindings.findChildViewById(rootView, id);
      if (textTopQ == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textYoY;
      TextViewIndicatorGreen textYoY = ViewBindings.findChildViewById(rootView, id);
      if (textYoY == null) {
        break missingId;
      }

      id = R.id.viewScreeners;
      RelativeLayout viewScreeners = ViewBindings.findChildViewById(rootView, id);
      if (viewScreeners == null) {
        break missingId;
      }

      id = R.id.viewTA;
      FrameLayout viewTA = ViewBindings.findChildViewById(rootView, id);
      if (viewTA == null) {
        break missingId;
      }

      // The last lookup. Only when this also succeeds does control reach the constructor call.
      // Adding a new field means adding one more lookup block of the same shape inside the labeled
      // block.
      id = R.id.viewTAReward;
      FrameLayout viewTAReward = ViewBindings.findChildViewById(rootView, id);
      if (viewTAReward == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens here, only after every child was found. The
      // argument list must follow the constructor's parameter order one to one.
      return new FilterBinding((LinearLayout) rootView, DPSMax, DPSMin, DYMax, DYMin, EPSMax, EPSMin,
          NTAMax, NTAMin, PEMax, PEMin, PTBVMax, PTBVMin, PriceMax, PriceMin, ROEMax, ROEMin,
          TextView06, TextView10, VolumeMax, VolumeMin, adViewPanel, bottomView, button1,
          buttonRename, buttonReset, buttonReward, buttonSave, buttonSubscribe,
          checkBoxShariahCompliant, checkboxNetCash, labelDPS, labelDY, labelEPS, labelMarketCap,
          labelNTA, labelPE, labelPTBV, labelPrice, labelROE, labelVolume, layoutToolbar,
          marketCapMax, marketCapMin, relativeLayout3, scrollView1, spinner1, spinner2, spinnerBoard,
          spinnerMacdCross, spinnerMacdDaySign, spinnerMacdPosition, spinnerMacdStrength, spinnerOBV,
          spinnerPresets, spinnerPriceBreakout, spinnerRsi, spinnerSMA, spinnerSector,
          spinnerStochastic, spinnerVolumeBreakout, spinnerYear, spinnerYearPrice, tableLayoutFilter,
          textConQ, textMacdDays, textQoQ, textRConQ, textRQoQ, textRTopQ, textRYoY, textTopQ,
          textView1, textYoY, viewScreeners, viewTA, viewTAReward);
    }
    // Reached only through a break, so id holds the resource that was not found. getResourceName
    // turns it into the package:type/entry form, for R.id.DPSMax something ending in id/DPSMax, so
    // the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind signals every missing view with this exception and never returns a partly filled
    // binding. Code using the fields therefore needs no null checks, but must expect this
    // exception when the layout lacks an id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
