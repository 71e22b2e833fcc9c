/*
 * Binds the trade_detail_item layout, a LinearLayout root with four TextViews for change, last
 * trade, price and volume. The inflate overloads build the tree and pass its root to bind. bind
 * looks up each child by ID and calls the private constructor only when all four exist, so every
 * public field is non-null.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class TradeDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView lastTrade;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView volume;

  private TradeDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView change,
      @NonNull TextView lastTrade, @NonNull TextView price, @NonNull TextView volume) {
    this.rootView = rootView;
    this.change = change;
    this.lastTrade = lastTrade;
    this.price = price;
    this.volume = volume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the three-argument form is needed
    // to get a parent's params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent depends on this false; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.trade_detail_item, parent, false);
    // Throws on a null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDetailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order is change, lastTrade, price, volume; with price and volume both missing,
      // the message names price.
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

      // A root that is not a LinearLayout, such as a FrameLayout holding the same four IDs, passes
      // the lookups and fails on this cast with ClassCastException.
      return new TradeDetailItemBinding((LinearLayout) rootView, change, lastTrade, price, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
