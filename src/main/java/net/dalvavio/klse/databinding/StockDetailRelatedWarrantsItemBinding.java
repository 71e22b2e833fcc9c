/*
 * Binds one row of the stock_detail_related_warrants_item layout to typed fields. inflate builds
 * the row's view tree and hands its root to bind. bind takes the root itself as LinearLayout01 and
 * then looks up twelve children by id, in field order. The object is built only when every child
 * is found; otherwise bind throws an error naming the first id that is missing. Each row view
 * needs its own instance, because the fields point at the views of that one tree.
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

import net.dalvavio.klse.R;

public final class StockDetailRelatedWarrantsItemBinding implements ViewBinding {
  /**
   * Root LinearLayout that getRoot returns; bind passes this same object into LinearLayout01 as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot always refer
   * to the same object.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final RelativeLayout indicator;

  @NonNull
  public final TextView labelExp;

  @NonNull
  public final TextView labelGearing;

  @NonNull
  public final TextView labelPremium;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textGearing;

  @NonNull
  public final TextView textMaturityDate;

  @NonNull
  public final TextView textPremiumPercent;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPriceChange;

  @NonNull
  public final TextView textViewVolume;

  /**
   * Private; only bind calls it, after it has checked every child view for null.
   */
  private StockDetailRelatedWarrantsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull RelativeLayout indicator,
      @NonNull TextView labelExp, @NonNull TextView labelGearing, @NonNull TextView labelPremium,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView textGearing,
      @NonNull TextView textMaturityDate, @NonNull TextView textPremiumPercent,
      @NonNull TextView textViewName, @NonNull TextView textViewPrice,
      @NonNull TextView textViewPriceChange, @NonNull TextView textViewVolume) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.indicator = indicator;
    this.labelExp = labelExp;
    this.labelGearing = labelGearing;
    this.labelPremium = labelPremium;
    this.relativeLayout1 = relativeLayout1;
    this.textGearing = textGearing;
    this.textMaturityDate = textMaturityDate;
    this.textPremiumPercent = textPremiumPercent;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.textViewPriceChange = textViewPriceChange;
    this.textViewVolume = textViewVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailRelatedWarrantsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailRelatedWarrantsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so a given parent only decides the root's layout params.
    // The explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stock_detail_related_warrants_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailRelatedWarrantsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still set to that
    // view.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.indicator;
      RelativeLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The resource ids use snake_case (label_exp), while the fields use camelCase (labelExp);
      // renaming an id in the layout changes the R.id name used here.
      id = R.id.label_exp;
      TextView labelExp = ViewBindings.findChildViewById(rootView, id);
      if (labelExp == null) {
        break missingId;
      }

      id = R.id.label_gearing;
      TextView labelGearing = ViewBindings.findChildViewById(rootView, id);
      if (labelGearing == null) {
        break missingId;
      }

      id = R.id.label_premium;
      TextView labelPremium = ViewBindings.findChildViewById(rootView, id);
      if (labelPremium == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      // For example, if indicator and the three labels are found but relativeLayout1 is absent,
      // the break leaves id at R.id.relativeLayout1. The seven lookups after it never run, and the
      // error names relativeLayout1.
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.text_gearing;
      TextView textGearing = ViewBindings.findChildViewById(rootView, id);
      if (textGearing == null) {
        break missingId;
      }

      id = R.id.text_maturity_date;
      TextView textMaturityDate = ViewBindings.findChildViewById(rootView, id);
      if (textMaturityDate == null) {
        break missingId;
      }

      id = R.id.text_premium_percent;
      TextView textPremiumPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumPercent == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPriceChange;
      TextView textViewPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceChange == null) {
        break missingId;
      }

      id = R.id.textViewVolume;
      TextView textViewVolume = ViewBindings.findChildViewById(rootView, id);
      if (textViewVolume == null) {
        break missingId;
      }

      // The second cast matches the one in LinearLayout01's assignment, so rootView and
      // LinearLayout01 hold the same reference.
      return new StockDetailRelatedWarrantsItemBinding((LinearLayout) rootView, LinearLayout01,
          indicator, labelExp, labelGearing, labelPremium, relativeLayout1, textGearing,
          textMaturityDate, textPremiumPercent, textViewName, textViewPrice, textViewPriceChange,
          textViewVolume);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
