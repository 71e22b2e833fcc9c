/*
 * Holds typed references to the views of one profit and loss row layout, R.layout.profitloss_view,
 * whose root is a LinearLayout. inflate builds the tree and passes it to bind, which checks five
 * children by id and hands them to the private constructor. The root doubles as the LinearLayout01
 * field, so that field and getRoot return the same object.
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

public final class ProfitlossViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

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

  private ProfitlossViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView sName, @NonNull TextView sPercentChange, @NonNull TextView sPrice,
      @NonNull TextView sProfitLoss, @NonNull TextView sTradeInfo) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.relativeLayout1 = relativeLayout1;
    this.sName = sName;
    this.sPercentChange = sPercentChange;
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
  public static ProfitlossViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitlossViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach set to false, so root is the layout itself. With attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.profitloss_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitlossViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // LinearLayout01 is the root itself, so no lookup or null check is needed. The cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first null, leaving id at that view for the
      // message below. For example, with sPrice missing, relativeLayout1, sName and sPercentChange
      // are found first and sProfitLoss is never checked.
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

      return new ProfitlossViewBinding((LinearLayout) rootView, LinearLayout01, relativeLayout1,
          sName, sPercentChange, sPrice, sProfitLoss, sTradeInfo);
    }
    // This turns the int id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
