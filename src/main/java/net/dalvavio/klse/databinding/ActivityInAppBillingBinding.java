/*
 * Binds the activity_in_app_billing layout, a LinearLayout root with a donation button, an
 * included toolbar, two panels and six TextViews. The inflate overloads create the tree and always
 * finish by calling bind. bind looks up each required view in a fixed order, wraps the included
 * toolbar in a ToolbarBinding, and returns the filled object. If any id is missing, it throws a
 * NullPointerException naming the first one it could not find. The public final fields stay fixed
 * after construction, so one binding serves for the life of its view tree.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ActivityInAppBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDonation;

  /**
   * Holds the binding of the included toolbar layout, not a plain view, so the toolbar's children
   * are reached through this nested object.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  /**
   * Both panels are typed as LinearLayout; the views in the layout under these ids must be
   * LinearLayouts, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout panelDonationInfo;

  @NonNull
  public final LinearLayout panelPurchaseState;

  @NonNull
  public final TextView textAdReward;

  @NonNull
  public final TextView textViewBottom;

  @NonNull
  public final TextView textViewExpiry;

  @NonNull
  public final TextView textViewPurchaseState;

  @NonNull
  public final TextView textViewPurchased;

  @NonNull
  public final TextView textViewTop;

  private ActivityInAppBillingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDonation, @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout panelDonationInfo, @NonNull LinearLayout panelPurchaseState,
      @NonNull TextView textAdReward, @NonNull TextView textViewBottom,
      @NonNull TextView textViewExpiry, @NonNull TextView textViewPurchaseState,
      @NonNull TextView textViewPurchased, @NonNull TextView textViewTop) {
    this.rootView = rootView;
    this.buttonDonation = buttonDonation;
    this.layoutToolbar = layoutToolbar;
    this.panelDonationInfo = panelDonationInfo;
    this.panelPurchaseState = panelPurchaseState;
    this.textAdReward = textAdReward;
    this.textViewBottom = textViewBottom;
    this.textViewExpiry = textViewExpiry;
    this.textViewPurchaseState = textViewPurchaseState;
    this.textViewPurchased = textViewPurchased;
    this.textViewTop = textViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_in_app_billing, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppBillingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks below run in field order and the first missing view ends the block, so a layout
    // lacking both textViewExpiry and textViewTop reports only textViewExpiry.
    missingId: {
      id = R.id.buttonDonation;
      Button buttonDonation = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonation == null) {
        break missingId;
      }

      // The include is found as a plain View first, so a missing include is reported under
      // layout_toolbar before ToolbarBinding.bind is called.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.panel_donation_info;
      LinearLayout panelDonationInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelDonationInfo == null) {
        break missingId;
      }

      id = R.id.panel_purchase_state;
      LinearLayout panelPurchaseState = ViewBindings.findChildViewById(rootView, id);
      if (panelPurchaseState == null) {
        break missingId;
      }

      // This id uses underscores while most TextView ids nearby use camel case; the lookup depends
      // only on the id declared in the layout, so any rename must change both together.
      id = R.id.text_ad_reward;
      TextView textAdReward = ViewBindings.findChildViewById(rootView, id);
      if (textAdReward == null) {
        break missingId;
      }

      id = R.id.textViewBottom;
      TextView textViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottom == null) {
        break missingId;
      }

      id = R.id.textViewExpiry;
      TextView textViewExpiry = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiry == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseState;
      TextView textViewPurchaseState = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseState == null) {
        break missingId;
      }

      id = R.id.textViewPurchased;
      TextView textViewPurchased = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchased == null) {
        break missingId;
      }

      id = R.id.textViewTop;
      TextView textViewTop = ViewBindings.findChildViewById(rootView, id);
      if (textViewTop == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws a ClassCastException,
      // even after every child has been found.
      return new ActivityInAppBillingBinding((LinearLayout) rootView, buttonDonation,
          binding_layoutToolbar, panelDonationInfo, panelPurchaseState, textAdReward,
          textViewBottom, textViewExpiry, textViewPurchaseState, textViewPurchased, textViewTop);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives its
    // full resource name, for example one ending in id/buttonDonation, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
