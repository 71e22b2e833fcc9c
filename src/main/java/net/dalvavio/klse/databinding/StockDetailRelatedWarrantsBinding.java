/*
 * Binds the stock_detail_related_warrants layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds five children by id: a LinearLayout, a ListView, a
 * ProgressBar, a SwipeRefreshLayout and a TextView. The object is built only when all five are
 * present; otherwise bind throws an error naming the first one it could not find. Callers then
 * reach these views through the public final fields, and they reach the whole tree through
 * getRoot.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class StockDetailRelatedWarrantsBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree; all five public views sit somewhere below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linlaHeaderProgress;

  @NonNull
  public final ListView listViewWarrants;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNotFoundWarrants;

  /**
   * Private, so bind is the only way in, and it passes views it has already null-checked.
   */
  private StockDetailRelatedWarrantsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linlaHeaderProgress, @NonNull ListView listViewWarrants,
      @NonNull ProgressBar pbHeaderProgress, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNotFoundWarrants) {
    this.rootView = rootView;
    this.linlaHeaderProgress = linlaHeaderProgress;
    this.listViewWarrants = listViewWarrants;
    this.pbHeaderProgress = pbHeaderProgress;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNotFoundWarrants = textNotFoundWarrants;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDetailRelatedWarrantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDetailRelatedWarrantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from adding the view itself; a given parent only
    // shapes the root's layout params. With attachToParent true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.stock_detail_related_warrants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDetailRelatedWarrantsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in the order of the fields, and a break leaves id on the first missing one.
    // For example, if linlaHeaderProgress and listViewWarrants are found but pbHeaderProgress is
    // absent, the error reports pbHeaderProgress and the last two lookups never happen.
    missingId: {
      id = R.id.linlaHeaderProgress;
      LinearLayout linlaHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (linlaHeaderProgress == null) {
        break missingId;
      }

      id = R.id.listViewWarrants;
      ListView listViewWarrants = ViewBindings.findChildViewById(rootView, id);
      if (listViewWarrants == null) {
        break missingId;
      }

      id = R.id.pbHeaderProgress;
      ProgressBar pbHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textNotFoundWarrants;
      TextView textNotFoundWarrants = ViewBindings.findChildViewById(rootView, id);
      if (textNotFoundWarrants == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new StockDetailRelatedWarrantsBinding((RelativeLayout) rootView,
          linlaHeaderProgress, listViewWarrants, pbHeaderProgress, swipeRefreshLayout,
          textNotFoundWarrants);
    }
    // Only reached by break; the full resource name makes the missing id readable in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
