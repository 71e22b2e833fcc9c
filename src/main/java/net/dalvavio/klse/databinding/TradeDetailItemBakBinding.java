/*
 * Binds the trade_detail_item_bak layout, a FrameLayout root with four TextViews named change,
 * lastTrade, price and volume. inflate creates the tree, and bind resolves the four children by ID
 * in that order. The binding is constructed only once all four are present; otherwise bind throws
 * with the first missing ID's resource name.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class TradeDetailItemBakBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView lastTrade;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView volume;

  private TradeDetailItemBakBinding(@NonNull FrameLayout rootView, @NonNull TextView change,
      @NonNull TextView lastTrade, @NonNull TextView price, @NonNull TextView volume) {
    this.rootView = rootView;
    this.change = change;
    this.lastTrade = lastTrade;
    this.price = price;
    this.volume = volume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDetailItemBakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDetailItemBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root itself; attaching is handled by the check
    // below.
    View root = inflater.inflate(R.layout.trade_detail_item_bak, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDetailItemBakBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.lastTrade;
      TextView lastTrade = ViewBindings.findChildViewById(rootView, id);
      if (lastTrade == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a view with the same four child IDs under a
      // LinearLayout would pass every lookup and then throw ClassCastException here.
      return new TradeDetailItemBakBinding((FrameLayout) rootView, change, lastTrade, price,
          volume);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
