/*
 * Binds the profit_loss_drawer layout: a LinearLayout root holding two LinearLayout sections, a
 * divider, an image, a RobotoTextView and two value TextViews. The inflate overloads create the
 * view tree and hand it to bind, which looks up the eight child ids in a fixed order and builds
 * the binding only when all are found. Any missing id ends binding with an exception that names
 * it.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.font.RobotoTextView;

public final class ProfitLossDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared as a plain View, so any view class in the layout satisfies this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView1;

  /**
   * The lookup assigns the found view to this RobotoTextView type, so the layout must use that
   * class under text1 or a ClassCastException is thrown in bind.
   */
  @NonNull
  public final RobotoTextView text1;

  @NonNull
  public final TextView valueCash;

  @NonNull
  public final TextView valueProfit;

  @NonNull
  public final LinearLayout viewCash;

  @NonNull
  public final LinearLayout viewSummary;

  private ProfitLossDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull ImageView imageView1, @NonNull RobotoTextView text1,
      @NonNull TextView valueCash, @NonNull TextView valueProfit, @NonNull LinearLayout viewCash,
      @NonNull LinearLayout viewSummary) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.imageView1 = imageView1;
    this.text1 = text1;
    this.valueCash = valueCash;
    this.valueProfit = valueProfit;
    this.viewCash = viewCash;
    this.viewSummary = viewSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitLossDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitLossDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params to the root;
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.profit_loss_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitLossDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup its id is stored in id; a null result breaks out of this block to the
    // error path, so id names the first missing view and later lookups are skipped.
    missingId: {
      id = R.id.container;
      // The ids container, divider and text1 are also used in profit_loss_drawer_summary; each
      // search runs only under this root, so those views do not clash.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.text1;
      RobotoTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.value_cash;
      TextView valueCash = ViewBindings.findChildViewById(rootView, id);
      if (valueCash == null) {
        break missingId;
      }

      id = R.id.value_profit;
      TextView valueProfit = ViewBindings.findChildViewById(rootView, id);
      if (valueProfit == null) {
        break missingId;
      }

      id = R.id.view_cash;
      LinearLayout viewCash = ViewBindings.findChildViewById(rootView, id);
      if (viewCash == null) {
        break missingId;
      }

      id = R.id.view_summary;
      LinearLayout viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ProfitLossDrawerBinding((LinearLayout) rootView, container, divider, imageView1,
          text1, valueCash, valueProfit, viewCash, viewSummary);
    }
    // For example, if view_cash is missing, the message ends with a name of the form
    // package:id/view_cash and view_summary is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
