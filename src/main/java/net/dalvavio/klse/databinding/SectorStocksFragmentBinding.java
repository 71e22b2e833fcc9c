/*
 * Binds the sector_stocks_fragment layout: a root RelativeLayout holding an ad panel, a
 * RecyclerView and a SwipeRefreshLayout. inflate expands the resource and passes the root to bind,
 * which resolves the three child IDs in order and reuses the root itself as sectorStocks. Any
 * missing child aborts construction with a NullPointerException naming that ID, so every field of
 * a returned binding is usable.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SectorStocksFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView; it is the root cast to RelativeLayout, not a child lookup.
   */
  @NonNull
  public final RelativeLayout sectorStocks;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private SectorStocksFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout sectorStocks, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.recyclerView = recyclerView;
    this.sectorStocks = sectorStocks;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectorStocksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectorStocksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is the RelativeLayout; attaching happens afterward and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sector_stocks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectorStocksFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as ad_view_panel, recycler_view, then swiperefresh; if both the panel and the
      // list are missing, the message names ad_view_panel.
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the sector stocks layout
      RelativeLayout sectorStocks = (RelativeLayout) rootView;

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root and sectorStocks arguments are one
      // RelativeLayout.
      return new SectorStocksFragmentBinding((RelativeLayout) rootView, adViewPanel, recyclerView,
          sectorStocks, swiperefresh);
    }
    // Reached only by a break, with id holding the failed lookup's ID, which becomes its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
