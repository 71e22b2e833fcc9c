/*
 * Binds the row layout list_financial_report2 to typed fields, so callers reach its text views and
 * containers without repeated ID lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind resolves twenty children by ID in a fixed order, and
 * only then builds the binding through the private constructor. bind can also be called directly
 * on a view inflated elsewhere, as long as its root is a LinearLayout containing all twenty IDs. A
 * binding holds only view references; it keeps no other state and adds no behavior.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ListFinancialReport2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiInsightButton;

  @NonNull
  public final View centerView;

  @NonNull
  public final TextView labelDPS;

  @NonNull
  public final TextView labelEPS;

  @NonNull
  public final TextView labelEarn;

  @NonNull
  public final TextView labelFinancialYear;

  @NonNull
  public final TextView labelNTA;

  @NonNull
  public final TextView labelQuarter;

  @NonNull
  public final TextView labelRevenue;

  @NonNull
  public final TextView textDPS;

  @NonNull
  public final TextView textEPS;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final TextView textFinancialDate;

  @NonNull
  public final TextView textFinancialYear;

  @NonNull
  public final TextView textNTA;

  @NonNull
  public final TextView textPlNetChange;

  @NonNull
  public final TextView textQuarter;

  @NonNull
  public final TextView textRevenue;

  @NonNull
  public final View verticalDivider;

  /**
   * Not found by ID: bind fills it with the root itself cast to LinearLayout, so view and getRoot
   * refer to one view.
   */
  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout viewFinancialYear;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up
   * argument for null before this runs.
   */
  private ListFinancialReport2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView aiInsightButton, @NonNull View centerView, @NonNull TextView labelDPS,
      @NonNull TextView labelEPS, @NonNull TextView labelEarn, @NonNull TextView labelFinancialYear,
      @NonNull TextView labelNTA, @NonNull TextView labelQuarter, @NonNull TextView labelRevenue,
      @NonNull TextView textDPS, @NonNull TextView textEPS, @NonNull TextView textEarn,
      @NonNull TextView textFinancialDate, @NonNull TextView textFinancialYear,
      @NonNull TextView textNTA, @NonNull TextView textPlNetChange, @NonNull TextView textQuarter,
      @NonNull TextView textRevenue, @NonNull View verticalDivider, @NonNull LinearLayout view,
      @NonNull LinearLayout viewFinancialYear) {
    this.rootView = rootView;
    this.aiInsightButton = aiInsightButton;
    this.centerView = centerView;
    this.labelDPS = labelDPS;
    this.labelEPS = labelEPS;
    this.labelEarn = labelEarn;
    this.labelFinancialYear = labelFinancialYear;
    this.labelNTA = labelNTA;
    this.labelQuarter = labelQuarter;
    this.labelRevenue = labelRevenue;
    this.textDPS = textDPS;
    this.textEPS = textEPS;
    this.textEarn = textEarn;
    this.textFinancialDate = textFinancialDate;
    this.textFinancialYear = textFinancialYear;
    this.textNTA = textNTA;
    this.textPlNetChange = textPlNetChange;
    this.textQuarter = textQuarter;
    this.textRevenue = textRevenue;
    this.verticalDivider = verticalDivider;
    this.view = view;
    this.viewFinancialYear = viewFinancialYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFinancialReport2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are generated and the returned root is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFinancialReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the layout's own root; with true it would return parent, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.list_financial_report2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFinancialReport2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.aiInsightButton;
      // findChildViewById searches the descendants of rootView, so the root's own ID never
      // satisfies one of these lookups.
      TextView aiInsightButton = ViewBindings.findChildViewById(rootView, id);
      if (aiInsightButton == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // Lookups run in field order, so if both labelDPS and textNTA are absent the error names
      // only labelDPS, and restoring it then reveals textNTA on the next bind.
      id = R.id.labelDPS;
      TextView labelDPS = ViewBindings.findChildViewById(rootView, id);
      if (labelDPS == null) {
        break missingId;
      }

      id = R.id.labelEPS;
      TextView labelEPS = ViewBindings.findChildViewById(rootView, id);
      if (labelEPS == null) {
        break missingId;
      }

      id = R.id.labelEarn;
      TextView labelEarn = ViewBindings.findChildViewById(rootView, id);
      if (labelEarn == null) {
        break missingId;
      }

      id = R.id.labelFinancialYear;
      TextView labelFinancialYear = ViewBindings.findChildViewById(rootView, id);
      if (labelFinancialYear == null) {
        break missingId;
      }

      id = R.id.labelNTA;
      TextView labelNTA = ViewBindings.findChildViewById(rootView, id);
      if (labelNTA == null) {
        break missingId;
      }

      id = R.id.labelQuarter;
      TextView labelQuarter = ViewBindings.findChildViewById(rootView, id);
      if (labelQuarter == null) {
        break missingId;
      }

      id = R.id.labelRevenue;
      TextView labelRevenue = ViewBindings.findChildViewById(rootView, id);
      if (labelRevenue == null) {
        break missingId;
      }

      id = R.id.textDPS;
      TextView textDPS = ViewBindings.findChildViewById(rootView, id);
      if (textDPS == null) {
        break missingId;
      }

      id = R.id.textEPS;
      TextView textEPS = ViewBindings.findChildViewById(rootView, id);
      if (textEPS == null) {
        break missingId;
      }

      id = R.id.textEarn;
      TextView textEarn = ViewBindings.findChildViewById(rootView, id);
      if (textEarn == null) {
        break missingId;
      }

      id = R.id.textFinancialDate;
      TextView textFinancialDate = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialDate == null) {
        break missingId;
      }

      id = R.id.textFinancialYear;
      TextView textFinancialYear = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialYear == null) {
        break missingId;
      }

      id = R.id.textNTA;
      TextView textNTA = ViewBindings.findChildViewById(rootView, id);
      if (textNTA == null) {
        break missingId;
      }

      id = R.id.textPlNetChange;
      TextView textPlNetChange = ViewBindings.findChildViewById(rootView, id);
      if (textPlNetChange == null) {
        break missingId;
      }

      id = R.id.textQuarter;
      TextView textQuarter = ViewBindings.findChildViewById(rootView, id);
      if (textQuarter == null) {
        break missingId;
      }

      id = R.id.textRevenue;
      TextView textRevenue = ViewBindings.findChildViewById(rootView, id);
      if (textRevenue == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-ID error.
      LinearLayout view = (LinearLayout) rootView;

      // The lookup uses the underscored resource name view_financial_year, though the field is
      // viewFinancialYear.
      id = R.id.view_financial_year;
      LinearLayout viewFinancialYear = ViewBindings.findChildViewById(rootView, id);
      if (viewFinancialYear == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and view receive the same
      // object.
      return new ListFinancialReport2Binding((LinearLayout) rootView, aiInsightButton, centerView,
          labelDPS, labelEPS, labelEarn, labelFinancialYear, labelNTA, labelQuarter, labelRevenue,
          textDPS, textEPS, textEarn, textFinancialDate, textFinancialYear, textNTA, textPlNetChange,
          textQuarter, textRevenue, verticalDivider, view, viewFinancialYear);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in, for example, id/textNTA rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so no partly filled binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
