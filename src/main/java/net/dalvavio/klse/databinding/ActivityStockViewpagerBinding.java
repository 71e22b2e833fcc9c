/*
 * Binds the activity_stock_viewpager layout, a ConstraintLayout root holding one ViewPager with id
 * stock_detail_view_pager. inflate builds and optionally attaches the tree, then bind finds the
 * pager below the root and builds the holder. If the pager is absent, bind throws instead of
 * returning a partial binding.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.dalvavio.klse.R;

public final class ActivityStockViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager stockDetailViewPager;

  private ActivityStockViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager stockDetailViewPager) {
    this.rootView = rootView;
    this.stockDetailViewPager = stockDetailViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break means the lookup failed. The only normal exit is the return, so
    // code after the block runs only for a missing view.
    missingId: {
      id = R.id.stock_detail_view_pager;
      ViewPager stockDetailViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (stockDetailViewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the pager is found, so a root of another
      // class surfaces as ClassCastException here.
      return new ActivityStockViewpagerBinding((ConstraintLayout) rootView, stockDetailViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
