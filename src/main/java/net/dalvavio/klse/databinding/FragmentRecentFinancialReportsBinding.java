/*
 * Binds fragment_recent_financial_reports: a RelativeLayout root holding an ad panel, an included
 * toolbar wrapped as a ToolbarBinding, a RecyclerView, a SwipeRefreshLayout and an empty-state
 * TextView. inflate creates the tree and defers to bind. bind resolves each child in declaration
 * order, builds the nested toolbar binding once its view is found, and throws a
 * NullPointerException naming the first missing id. Unlike the price-alerts binding, the root is
 * exposed only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentRecentFinancialReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * Holds the binding of the included layout, not the view itself; the toolbar's content is
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentRecentFinancialReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull ToolbarBinding layoutToolbar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.layoutToolbar = layoutToolbar;
    this.recyclerView = recyclerView;
    this.swiperefresh = swiperefresh;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentFinancialReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentFinancialReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root, not parent, which is the view bind requires. Attaching
    // happens below only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_recent_financial_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentFinancialReportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built right after its view is confirmed non-null and before recycler_view is searched, so
      // a failure here surfaces before any later missing id is reported.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root; any other root throws
      // ClassCastException.
      return new FragmentRecentFinancialReportsBinding((RelativeLayout) rootView, adViewPanel,
          binding_layoutToolbar, recyclerView, swiperefresh, textViewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
