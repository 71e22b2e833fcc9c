/*
 * Binds fragment_price_alerts_unused: a RelativeLayout root with an ad panel, a
 * FastScrollRecyclerView from the simplecityapps fast-scroll library, a SwipeRefreshLayout and an
 * empty-state TextView. The root is also stored as activityPriceAlerts. Unlike
 * FragmentPriceAlertsBinding, it has no toolbar field and types its list as
 * FastScrollRecyclerView, so the view under recycler_view has to be of that class.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import net.dalvavio.klse.R;

public final class FragmentPriceAlertsUnusedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityPriceAlerts;

  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * findChildViewById is generic, so a view under recycler_view of another class fails with
   * ClassCastException at the assignment in bind, not inside the lookup.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentPriceAlertsUnusedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPriceAlerts, @NonNull LinearLayout adViewPanel,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.activityPriceAlerts = activityPriceAlerts;
    this.adViewPanel = adViewPanel;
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
  public static FragmentPriceAlertsUnusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceAlertsUnusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root; the optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_price_alerts_unused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceAlertsUnusedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the throw below names the view that was not found. For
    // example, with swiperefresh absent, the ad panel and recycler lookups pass, and the third
    // sets id to swiperefresh before breaking.
    missingId: {
      RelativeLayout activityPriceAlerts = (RelativeLayout) rootView;
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentPriceAlertsUnusedBinding((RelativeLayout) rootView, activityPriceAlerts,
          adViewPanel, recyclerView, swiperefresh, textViewEmpty);
    }
    // The id becomes a readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
