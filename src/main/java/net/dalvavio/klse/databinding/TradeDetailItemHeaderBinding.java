/*
 * Binds the trade_detail_item_header layout, a FrameLayout root holding seven TextViews: a summary
 * plus label and value views for buy rate, val and vwap. inflate builds the tree, and bind
 * resolves every child by ID, looking up each label just before its value. The binding is
 * constructed only when all seven are present. A missing child stops the lookups at once and
 * raises an exception naming that child's resource, so a partly filled binding never exists.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class TradeDetailItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyRateLabel;

  @NonNull
  public final TextView buyRateValue;

  /**
   * Looked up third, after the buy rate pair, so a layout missing both tradeSummary and valLabel
   * reports tradeSummary.
   */
  @NonNull
  public final TextView tradeSummary;

  @NonNull
  public final TextView valLabel;

  @NonNull
  public final TextView valValue;

  @NonNull
  public final TextView vwapLabel;

  @NonNull
  public final TextView vwapValue;

  private TradeDetailItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buyRateLabel, @NonNull TextView buyRateValue,
      @NonNull TextView tradeSummary, @NonNull TextView valLabel, @NonNull TextView valValue,
      @NonNull TextView vwapLabel, @NonNull TextView vwapValue) {
    this.rootView = rootView;
    this.buyRateLabel = buyRateLabel;
    this.buyRateValue = buyRateValue;
    this.tradeSummary = tradeSummary;
    this.valLabel = valLabel;
    this.valValue = valValue;
    this.vwapLabel = vwapLabel;
    this.vwapValue = vwapValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the returned view; the parent, if any, only sets its
    // layout params.
    View root = inflater.inflate(R.layout.trade_detail_item_header, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDetailItemHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field order, with the buy rate pair first and the vwap pair last.
      id = R.id.buyRateLabel;
      TextView buyRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyRateLabel == null) {
        break missingId;
      }

      id = R.id.buyRateValue;
      TextView buyRateValue = ViewBindings.findChildViewById(rootView, id);
      if (buyRateValue == null) {
        break missingId;
      }

      id = R.id.tradeSummary;
      TextView tradeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tradeSummary == null) {
        break missingId;
      }

      id = R.id.valLabel;
      TextView valLabel = ViewBindings.findChildViewById(rootView, id);
      if (valLabel == null) {
        break missingId;
      }

      id = R.id.valValue;
      TextView valValue = ViewBindings.findChildViewById(rootView, id);
      if (valValue == null) {
        break missingId;
      }

      id = R.id.vwapLabel;
      TextView vwapLabel = ViewBindings.findChildViewById(rootView, id);
      if (vwapLabel == null) {
        break missingId;
      }

      id = R.id.vwapValue;
      TextView vwapValue = ViewBindings.findChildViewById(rootView, id);
      if (vwapValue == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here,
      // after all seven lookups have passed.
      return new TradeDetailItemHeaderBinding((FrameLayout) rootView, buyRateLabel, buyRateValue,
          tradeSummary, valLabel, valValue, vwapLabel, vwapValue);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is what
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
