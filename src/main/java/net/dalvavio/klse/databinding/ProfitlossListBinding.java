/*
 * Wraps the profitloss_list layout so callers reach its views through typed final fields instead
 * of repeated id lookups. An instance comes from inflate, which builds the view tree and hands it
 * to bind, or from bind alone on a tree that already exists. bind checks every required id before
 * the private constructor runs, so a returned instance never holds a null field. The root
 * LinearLayout is stored twice, privately for getRoot and publicly as rootView, and both refer to
 * the same object.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.font.RobotoTextView;

public final class ProfitlossListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView TextViewLastModified;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RobotoTextView hintTextView;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final ListView listViewProfitloss;

  @NonNull
  public final LinearLayout lockView;

  @NonNull
  public final Button passcodeButton;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutHeader;

  /**
   * This is not a child lookup: bind fills it with the root itself, so it is the same view as
   * getRoot() rather than a nested layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewGrandTotal;

  @NonNull
  public final TextView textViewSellingFees;

  @NonNull
  public final LinearLayout viewFingerprint;

  @NonNull
  public final RelativeLayout viewPortfolio;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null.
   * The argument order must match the order bind passes them, because several parameters share a
   * type and a swap would not be caught.
   */
  private ProfitlossListBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView TextViewLastModified, @NonNull LinearLayout adViewPanel,
      @NonNull RelativeLayout bottomView, @NonNull DrawerLayout drawerLayout,
      @NonNull RobotoTextView hintTextView, @NonNull ListView leftDrawer,
      @NonNull ListView listViewProfitloss, @NonNull LinearLayout lockView,
      @NonNull Button passcodeButton, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayoutHeader,
      @NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewGrandTotal,
      @NonNull TextView textViewSellingFees, @NonNull LinearLayout viewFingerprint,
      @NonNull RelativeLayout viewPortfolio) {
    this.rootView_ = rootView_;
    this.TextViewLastModified = TextViewLastModified;
    this.adViewPanel = adViewPanel;
    this.bottomView = bottomView;
    this.drawerLayout = drawerLayout;
    this.hintTextView = hintTextView;
    this.leftDrawer = leftDrawer;
    this.listViewProfitloss = listViewProfitloss;
    this.lockView = lockView;
    this.passcodeButton = passcodeButton;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewGrandTotal = textViewGrandTotal;
    this.textViewSellingFees = textViewSellingFees;
    this.viewFingerprint = viewFingerprint;
    this.viewPortfolio = viewPortfolio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ProfitlossListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitlossListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and attaching is done by hand afterwards. A parent still
    // supplies layout parameters, and the method gets the layout's own root rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.profitloss_list, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so parent must be
    // non-null whenever attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitlossListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this block means a lookup failed. If all lookups succeed, control reaches the
    // return inside the block, so the code after the block runs only on failure.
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

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      RobotoTextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.listView_profitloss;
      ListView listViewProfitloss = ViewBindings.findChildViewById(rootView, id);
      if (listViewProfitloss == null) {
        break missingId;
      }

      id = R.id.lock_view;
      LinearLayout lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.passcode_button;
      Button passcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (passcodeButton == null) {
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

      // The root itself fills the rootView field. This cast runs only after the first twelve
      // lookups have passed. If the layout's top element is not a LinearLayout, it throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      id = R.id.view_fingerprint;
      LinearLayout viewFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (viewFingerprint == null) {
        break missingId;
      }

      id = R.id.view_portfolio;
      RelativeLayout viewPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (viewPortfolio == null) {
        break missingId;
      }

      return new ProfitlossListBinding((LinearLayout) rootView, TextViewLastModified, adViewPanel,
          bottomView, drawerLayout, hintTextView, leftDrawer, listViewProfitloss, lockView,
          passcodeButton, relativeLayout1, relativeLayout3, relativeLayoutHeader, rootView_,
          swipeRefresh, textView1, textView2, textViewGrandTotal, textViewSellingFees,
          viewFingerprint, viewPortfolio);
    }
    // getResourceName turns the stored numeric id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A required non-null view was not found, so the failure is thrown as a NullPointerException
    // carrying that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
