/*
 * Does the same job as WatchListBinding for the watch_list_child layout. The inflate overloads
 * feed bind, which looks up each required child by id in a fixed order, stops at the first missing
 * one with a named error, and otherwise builds an immutable holder. Its set of views is smaller:
 * it has bottomView2 where the other has bottomView, and it has no appBarLayout or multi-select
 * bar, separator and buttons. Code shared between the two layouts can therefore rely only on the
 * fields both declare. listHeader is again wrapped as a WatchlistLvNewBinding.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.dalvavio.klse.R;

/**
 * Every public field is final and non-null once bind has returned an instance.
 */
public final class WatchListChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextViewLastModified;

  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * Looked up under R.id.bottomView2; this class has no bottomView field.
   */
  @NonNull
  public final RelativeLayout bottomView2;

  @NonNull
  public final FrameLayout frameLayoutGridView;

  @NonNull
  public final FrameLayout frameLayoutListView;

  @NonNull
  public final FrameLayout frameLayoutPagerView;

  @NonNull
  public final RecyclerView gridview;

  /**
   * Nested binding over the listHeader subtree rather than a raw view.
   */
  @NonNull
  public final WatchlistLvNewBinding listHeader;

  @NonNull
  public final RecyclerView listViewWatchlist;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final Spinner spinnerNav;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshGridView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshListView;

  @NonNull
  public final TextView textLivestreamStatus;

  @NonNull
  public final TextView textViewLivestream;

  @NonNull
  public final TextView textViewWatchlistEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewLivestream;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private WatchListChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextViewLastModified, @NonNull LinearLayout adViewPanel,
      @NonNull RelativeLayout bottomView2, @NonNull FrameLayout frameLayoutGridView,
      @NonNull FrameLayout frameLayoutListView, @NonNull FrameLayout frameLayoutPagerView,
      @NonNull RecyclerView gridview, @NonNull WatchlistLvNewBinding listHeader,
      @NonNull RecyclerView listViewWatchlist, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout3, @NonNull Spinner spinnerNav,
      @NonNull SwipeRefreshLayout swipeRefreshGridView,
      @NonNull SwipeRefreshLayout swipeRefreshListView, @NonNull TextView textLivestreamStatus,
      @NonNull TextView textViewLivestream, @NonNull TextView textViewWatchlistEmpty,
      @NonNull Toolbar toolbar, @NonNull LinearLayout viewLivestream,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.TextViewLastModified = TextViewLastModified;
    this.adViewPanel = adViewPanel;
    this.bottomView2 = bottomView2;
    this.frameLayoutGridView = frameLayoutGridView;
    this.frameLayoutListView = frameLayoutListView;
    this.frameLayoutPagerView = frameLayoutPagerView;
    this.gridview = gridview;
    this.listHeader = listHeader;
    this.listViewWatchlist = listViewWatchlist;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout3 = relativeLayout3;
    this.spinnerNav = spinnerNav;
    this.swipeRefreshGridView = swipeRefreshGridView;
    this.swipeRefreshListView = swipeRefreshListView;
    this.textLivestreamStatus = textLivestreamStatus;
    this.textViewLivestream = textViewLivestream;
    this.textViewWatchlistEmpty = textViewWatchlistEmpty;
    this.toolbar = toolbar;
    this.viewLivestream = viewLivestream;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchListChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root carries no container LayoutParams until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater make LayoutParams for parent,
    // while attaching is done, or not, on the next lines.
    View root = inflater.inflate(R.layout.watch_list_child, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is attached before bind, so
    // it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchListChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break exits with id holding the failed lookup; the code after this block is reached only
    // via break, since the success path returns inside it.
    missingId: {
      id = R.id.TextViewLastModified;
      TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLastModified == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.bottomView2;
      RelativeLayout bottomView2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView2 == null) {
        break missingId;
      }

      id = R.id.frameLayoutGridView;
      FrameLayout frameLayoutGridView = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutGridView == null) {
        break missingId;
      }

      id = R.id.frameLayoutListView;
      FrameLayout frameLayoutListView = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutListView == null) {
        break missingId;
      }

      id = R.id.frameLayoutPagerView;
      FrameLayout frameLayoutPagerView = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPagerView == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.listHeader;
      // Kept as a View because it only serves as input to the nested bind below.
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      // Runs before the listViewWatchlist lookup, so an exception from the nested bind surfaces
      // first.
      WatchlistLvNewBinding binding_listHeader = WatchlistLvNewBinding.bind(listHeader);

      id = R.id.listViewWatchlist;
      RecyclerView listViewWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (listViewWatchlist == null) {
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

      id = R.id.spinnerNav;
      Spinner spinnerNav = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNav == null) {
        break missingId;
      }

      id = R.id.swipeRefreshGridView;
      SwipeRefreshLayout swipeRefreshGridView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshGridView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshListView;
      SwipeRefreshLayout swipeRefreshListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshListView == null) {
        break missingId;
      }

      id = R.id.textLivestreamStatus;
      TextView textLivestreamStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLivestreamStatus == null) {
        break missingId;
      }

      id = R.id.textViewLivestream;
      TextView textViewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (textViewLivestream == null) {
        break missingId;
      }

      id = R.id.textViewWatchlistEmpty;
      TextView textViewWatchlistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewWatchlistEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLivestream;
      LinearLayout viewLivestream = ViewBindings.findChildViewById(rootView, id);
      if (viewLivestream == null) {
        break missingId;
      }

      // The id is view_pager even though the field is named viewPager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all children are found.
      return new WatchListChildBinding((LinearLayout) rootView, TextViewLastModified, adViewPanel,
          bottomView2, frameLayoutGridView, frameLayoutListView, frameLayoutPagerView, gridview,
          binding_listHeader, listViewWatchlist, relativeLayout1, relativeLayout3, spinnerNav,
          swipeRefreshGridView, swipeRefreshListView, textLivestreamStatus, textViewLivestream,
          textViewWatchlistEmpty, toolbar, viewLivestream, viewPager);
    }
    // Converts the failed id into its package:type/entry name; for example, a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
