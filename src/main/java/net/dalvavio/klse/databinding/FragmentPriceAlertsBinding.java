/*
 * Binds fragment_price_alerts, whose RelativeLayout root is exposed twice: as rootView through
 * getRoot and as the public activityPriceAlerts field. The child with id layout_toolbar is not
 * kept as a view but wrapped in a nested ToolbarBinding, so its contents are reached through that
 * object. bind looks up the ad panel, the toolbar, the RecyclerView, the SwipeRefreshLayout and
 * the empty-state TextView in that order, and throws naming the first id it cannot find.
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

public final class FragmentPriceAlertsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout activityPriceAlerts;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentPriceAlertsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPriceAlerts, @NonNull LinearLayout adViewPanel,
      @NonNull ToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.activityPriceAlerts = activityPriceAlerts;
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
  public static FragmentPriceAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root rather than parent. Attaching is done by
    // addView only when requested, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_price_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceAlertsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as activityPriceAlerts, so no lookup or null check applies. A root
      // that is not a RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout activityPriceAlerts = (RelativeLayout) rootView;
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
      // The found view is passed to ToolbarBinding.bind, so the nested binding is built before the
      // later lookups run. Anything that call throws propagates out of this bind unchanged.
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

      return new FragmentPriceAlertsBinding((RelativeLayout) rootView, activityPriceAlerts,
          adViewPanel, binding_layoutToolbar, recyclerView, swiperefresh, textViewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
