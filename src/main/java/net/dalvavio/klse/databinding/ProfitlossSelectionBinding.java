/*
 * Gives typed access to the views of the profitloss_selection layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind looks up each required child
 * id in turn and throws on the first one missing, so a constructed instance has every field set.
 * The toolbar is an included layout: bind finds its root view by id and wraps it in a
 * ToolbarBinding, so its inner views are reached through layoutToolbar rather than directly.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ProfitlossSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextViewLastModified;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RelativeLayout bottomView;

  /**
   * Holds a nested binding over the included toolbar layout, not a single view.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ListView listViewProfitloss;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutHeader;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewGrandTotal;

  @NonNull
  public final TextView textViewSellingFees;

  /**
   * Called only from bind once every lookup has passed, so no argument is null.
   */
  private ProfitlossSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextViewLastModified, @NonNull LinearLayout adViewPanel,
      @NonNull RelativeLayout bottomView, @NonNull ToolbarBinding layoutToolbar,
      @NonNull ListView listViewProfitloss, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayoutHeader,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewGrandTotal,
      @NonNull TextView textViewSellingFees) {
    this.rootView = rootView;
    this.TextViewLastModified = TextViewLastModified;
    this.adViewPanel = adViewPanel;
    this.bottomView = bottomView;
    this.layoutToolbar = layoutToolbar;
    this.listViewProfitloss = listViewProfitloss;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewGrandTotal = textViewGrandTotal;
    this.textViewSellingFees = textViewSellingFees;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitlossSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitlossSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned view is the layout root rather than
    // the parent. The parent still supplies layout parameters, and it must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.profitloss_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitlossSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.TextView_LastModified;
      TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLastModified == null) {
        break missingId;
      }

      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Fetched as a plain View because the id marks the included layout's root, and its concrete
      // type is left to ToolbarBinding.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding happens before the remaining lookups. Any failure raised by ToolbarBinding.bind
      // therefore surfaces before later ids in this layout are checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.listView_profitloss;
      ListView listViewProfitloss = ViewBindings.findChildViewById(rootView, id);
      if (listViewProfitloss == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_header;
      RelativeLayout relativeLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHeader == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_grandTotal;
      TextView textViewGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrandTotal == null) {
        break missingId;
      }

      id = R.id.textView_selling_fees;
      TextView textViewSellingFees = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellingFees == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. A root that is not a RelativeLayout
      // therefore fails with ClassCastException rather than the missing-view message.
      return new ProfitlossSelectionBinding((RelativeLayout) rootView, TextViewLastModified,
          adViewPanel, bottomView, binding_layoutToolbar, listViewProfitloss, relativeLayout1,
          relativeLayout3, relativeLayoutHeader, textView1, textView2, textViewGrandTotal,
          textViewSellingFees);
    }
    // Reached only by break. getResourceName turns the stored numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
