/*
 * Holds typed references to the views of R.layout.profitloss_view_new, a row layout with a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind looks up
 * sixteen children by id in a fixed order and gives them, with the root, to the private
 * constructor. The root is also stored as LinearLayout01, and getRoot returns that same object. A
 * binding is created only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first missing id.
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

public final class ProfitlossViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root to it rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  /**
   * Typed as LinearLayout, so bind throws ClassCastException if the view with id horizontal_line
   * is another view type.
   */
  @NonNull
  public final LinearLayout horizontalLine;

  @NonNull
  public final TextView labelAverage;

  @NonNull
  public final TextView labelHolding;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sName;

  @NonNull
  public final TextView sPercentChange;

  @NonNull
  public final TextView sPrice;

  @NonNull
  public final TextView sProfitLoss;

  @NonNull
  public final TextView sTradeInfo;

  @NonNull
  public final TextView valueAverage;

  @NonNull
  public final TextView valueHolding;

  @NonNull
  public final TextView valueMarketValue;

  @NonNull
  public final LinearLayout verticalLine;

  /**
   * Called only from bind, with every view already checked non-null.
   */
  private ProfitlossViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout horizontalLine,
      @NonNull TextView labelAverage, @NonNull TextView labelHolding, @NonNull TextView labelValue,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView sName,
      @NonNull TextView sPercentChange, @NonNull TextView sPrice, @NonNull TextView sProfitLoss,
      @NonNull TextView sTradeInfo, @NonNull TextView valueAverage,
      @NonNull TextView valueHolding, @NonNull TextView valueMarketValue,
      @NonNull LinearLayout verticalLine) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.horizontalLine = horizontalLine;
    this.labelAverage = labelAverage;
    this.labelHolding = labelHolding;
    this.labelValue = labelValue;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.relativeLayout1 = relativeLayout1;
    this.sName = sName;
    this.sPercentChange = sPercentChange;
    this.sPrice = sPrice;
    this.sProfitLoss = sProfitLoss;
    this.sTradeInfo = sTradeInfo;
    this.valueAverage = valueAverage;
    this.valueHolding = valueHolding;
    this.valueMarketValue = valueMarketValue;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitlossViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitlossViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach set to false, so the returned view is the layout root, not the parent;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.profitloss_view_new, parent, false);
    // Attachment is done separately so bind always receives the layout root. A true flag with a
    // null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitlossViewNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // No lookup happens here because the root is the LinearLayout01 view. The cast fails with
      // ClassCastException for any other root type.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // Each step sets id before its lookup, so a break leaves id at the missing view. For
      // example, if only valueHolding is missing, thirteen lookups succeed, the message names
      // valueHolding, and vertical_line is never checked.
      id = R.id.horizontal_line;
      LinearLayout horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.labelAverage;
      TextView labelAverage = ViewBindings.findChildViewById(rootView, id);
      if (labelAverage == null) {
        break missingId;
      }

      id = R.id.labelHolding;
      TextView labelHolding = ViewBindings.findChildViewById(rootView, id);
      if (labelHolding == null) {
        break missingId;
      }

      id = R.id.labelValue;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.sName;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.sPercentChange;
      TextView sPercentChange = ViewBindings.findChildViewById(rootView, id);
      if (sPercentChange == null) {
        break missingId;
      }

      id = R.id.sPrice;
      TextView sPrice = ViewBindings.findChildViewById(rootView, id);
      if (sPrice == null) {
        break missingId;
      }

      id = R.id.sProfitLoss;
      TextView sProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (sProfitLoss == null) {
        break missingId;
      }

      id = R.id.sTradeInfo;
      TextView sTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (sTradeInfo == null) {
        break missingId;
      }

      id = R.id.valueAverage;
      TextView valueAverage = ViewBindings.findChildViewById(rootView, id);
      if (valueAverage == null) {
        break missingId;
      }

      id = R.id.valueHolding;
      TextView valueHolding = ViewBindings.findChildViewById(rootView, id);
      if (valueHolding == null) {
        break missingId;
      }

      id = R.id.valueMarketValue;
      TextView valueMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (valueMarketValue == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      LinearLayout verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups found a view.
      return new ProfitlossViewNewBinding((LinearLayout) rootView, LinearLayout01, horizontalLine,
          labelAverage, labelHolding, labelValue, layoutBottom, layoutTop, relativeLayout1, sName,
          sPercentChange, sPrice, sProfitLoss, sTradeInfo, valueAverage, valueHolding,
          valueMarketValue, verticalLine);
    }
    // This resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
