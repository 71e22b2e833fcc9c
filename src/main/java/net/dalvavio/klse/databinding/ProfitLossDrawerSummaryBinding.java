/*
 * Binds the profit_loss_drawer_summary layout: a RelativeLayout root holding a RelativeLayout
 * container, a divider and two RobotoTextViews. The inflate overloads build the view tree and pass
 * it to bind, which resolves the four child ids in order and creates the binding only when every
 * one is present, otherwise throwing with the first missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.font.RobotoTextView;

public final class ProfitLossDrawerSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final RobotoTextView text1;

  @NonNull
  public final RobotoTextView text2;

  private ProfitLossDrawerSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View divider, @NonNull RobotoTextView text1,
      @NonNull RobotoTextView text2) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitLossDrawerSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitLossDrawerSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params to the root;
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.profit_loss_drawer_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitLossDrawerSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id on the first
    // missing view and skips the rest.
    missingId: {
      // The same id is bound as a LinearLayout in profit_loss_drawer; here the found view must be
      // a RelativeLayout or the assignment throws a ClassCastException.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text1;
      RobotoTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      RobotoTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a RelativeLayout.
      return new ProfitLossDrawerSummaryBinding((RelativeLayout) rootView, container, divider,
          text1, text2);
    }
    // For example, a missing text2 gives a message ending in a name of the form package:id/text2,
    // after the other three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
