/*
 * Wraps an inflated profit and loss transaction layout so callers reach its views through typed
 * final fields instead of repeated id lookups. The inflate overloads build the tree from
 * R.layout.profitloss_transaction_view and hand it to bind. bind finds each required child by id,
 * wraps the toolbar child in its own ToolbarBinding, and passes everything to the private
 * constructor. An instance exists only when every lookup succeeded; otherwise bind throws a
 * NullPointerException naming the first missing id.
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

public final class ProfitlossTransactionViewBinding implements ViewBinding {
  /**
   * The root of the tree, exposed only through getRoot. bind casts the passed view to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextViewDividends;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RelativeLayout bottomView;

  /**
   * This field is a nested binding rather than a raw view. Its children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout linearLayout;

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
  public final TextView textViewRealizedProfit;

  @NonNull
  public final TextView textViewSellingFees;

  /**
   * Only bind calls this, after every lookup has succeeded, so each final field holds a non-null
   * view from the same tree as rootView.
   */
  private ProfitlossTransactionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextViewDividends, @NonNull LinearLayout adViewPanel,
      @NonNull RelativeLayout bottomView, @NonNull ToolbarBinding layoutToolbar,
      @NonNull RelativeLayout linearLayout, @NonNull ListView listViewProfitloss,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayoutHeader, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textViewGrandTotal,
      @NonNull TextView textViewRealizedProfit, @NonNull TextView textViewSellingFees) {
    this.rootView = rootView;
    this.TextViewDividends = TextViewDividends;
    this.adViewPanel = adViewPanel;
    this.bottomView = bottomView;
    this.layoutToolbar = layoutToolbar;
    this.linearLayout = linearLayout;
    this.listViewProfitloss = listViewProfitloss;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewGrandTotal = textViewGrandTotal;
    this.textViewRealizedProfit = textViewRealizedProfit;
    this.textViewSellingFees = textViewSellingFees;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitlossTransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitlossTransactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach set to false, so the layout root comes back rather than the
    // parent; parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.profitloss_transaction_view, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, the parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitlossTransactionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // was not found. Checks run in a fixed order and stop at the first missing view. For example,
    // if only textView2 is absent, the ten lookups before it succeed and id is R.id.textView2 at
    // the throw.
    missingId: {
      id = R.id.TextViewDividends;
      TextView TextViewDividends = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDividends == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layout_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (layout_toolbar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception it throws stops bind before
      // linearLayout and the later ids are checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layout_toolbar);

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_view_profitloss;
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

      id = R.id.relativeLayoutHeader;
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

      id = R.id.textViewGrandTotal;
      TextView textViewGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrandTotal == null) {
        break missingId;
      }

      id = R.id.textViewRealizedProfit;
      TextView textViewRealizedProfit = ViewBindings.findChildViewById(rootView, id);
      if (textViewRealizedProfit == null) {
        break missingId;
      }

      id = R.id.textViewSellingFees;
      TextView textViewSellingFees = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellingFees == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ProfitlossTransactionViewBinding((RelativeLayout) rootView, TextViewDividends,
          adViewPanel, bottomView, binding_layoutToolbar, linearLayout, listViewProfitloss,
          relativeLayout1, relativeLayout3, relativeLayoutHeader, textView1, textView2,
          textViewGrandTotal, textViewRealizedProfit, textViewSellingFees);
    }
    // getResourceName turns the int id into its resource name, so the message names the view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always get a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
