/*
 * Holds typed references to the views of one profitloss_transaction_item row, a LinearLayout root
 * with seven required children, among them an indicator layout and a date text. inflate builds the
 * row and hands it to bind. bind resolves each child by id and throws on the first one absent, so
 * a constructed instance has every field non-null. The root itself also fills LinearLayout01.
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

public final class ProfitlossTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), because bind stores the cast root here rather than a looked-up
   * child.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  /**
   * A required RelativeLayout child, and the first id bind checks.
   */
  @NonNull
  public final RelativeLayout indicator;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sDate;

  @NonNull
  public final TextView sName;

  @NonNull
  public final TextView sPrice;

  @NonNull
  public final TextView sProfitLoss;

  @NonNull
  public final TextView sTradeInfo;

  /**
   * Called only from bind once all seven lookups pass. The argument order must match bind's call,
   * since several parameters share a type.
   */
  private ProfitlossTransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull RelativeLayout indicator,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView sDate, @NonNull TextView sName,
      @NonNull TextView sPrice, @NonNull TextView sProfitLoss, @NonNull TextView sTradeInfo) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.indicator = indicator;
    this.relativeLayout1 = relativeLayout1;
    this.sDate = sDate;
    this.sName = sName;
    this.sPrice = sPrice;
    this.sProfitLoss = sProfitLoss;
    this.sTradeInfo = sTradeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitlossTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitlossTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the returned view is the row's root, never the parent.
    // Attaching is done afterwards, and only when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profitloss_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each required id in a fixed order and leaves the labeled
   * block at the first null. For example, a row lacking sProfitLoss passes five lookups and breaks
   * with id equal to R.id.sProfitLoss, which the message then names.
   */
  @NonNull
  public static ProfitlossTransactionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type throws ClassCastException before
      // any id is checked.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.indicator;
      RelativeLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.sDate;
      TextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.sName;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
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

      return new ProfitlossTransactionItemBinding((LinearLayout) rootView, LinearLayout01,
          indicator, relativeLayout1, sDate, sName, sPrice, sProfitLoss, sTradeInfo);
    }
    // Runs only after a break, turning the numeric id of the missing view into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
