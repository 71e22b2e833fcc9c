/*
 * Inflates or wraps the watch_list layout and hands back typed references to its views, so callers
 * read fields instead of looking up ids. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order and fails on the first one that is absent. The private
 * constructor only runs once every lookup has succeeded. The listHeader entry is held as a
 * WatchlistLvNewBinding built from the view found under that id, not as a plain view. All fields
 * are final, so a binding never changes after bind returns and must be rebuilt if the view tree is
 * replaced.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.google.android.material.appbar.AppBarLayout;

import net.dalvavio.klse.R;

/**
 * Holds one reference per required view; every field is non-null because bind throws instead of
 * passing a null to the constructor.
 */
public final class WatchListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type means the layout's top element must be a
   * LinearLayout, which the cast in bind enforces.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextViewLastModified;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final Button btnMultiCancel;

  @NonNull
  public final Button btnMultiDelete;

  @NonNull
  public final Button btnMultiMove;

  @NonNull
  public final FrameLayout frameLayoutGridView;

  @NonNull
  public final FrameLayout frameLayoutListView;

  @NonNull
  public final FrameLayout frameLayoutPagerView;

  @NonNull
  public final RecyclerView gridview;

  /**
   * Unlike the other fields, this is a nested binding over the listHeader subtree, so its children
   * are reached through that binding's own fields rather than looked up here.
   */
  @NonNull
  public final WatchlistLvNewBinding listHeader;

  @NonNull
  public final RecyclerView listViewWatchlist;

  @NonNull
  public final LinearLayout multiSelectBar;

  @NonNull
  public final View multiSelectBarSeparator;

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
   * Stores references that bind has already checked; being private, the only way to get an
   * instance is through bind, directly or via inflate.
   */
  private WatchListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextViewLastModified, @NonNull LinearLayout adViewPanel,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout bottomView,
      @NonNull Button btnMultiCancel, @NonNull Button btnMultiDelete, @NonNull Button btnMultiMove,
      @NonNull FrameLayout frameLayoutGridView, @NonNull FrameLayout frameLayoutListView,
      @NonNull FrameLayout frameLayoutPagerView, @NonNull RecyclerView gridview,
      @NonNull WatchlistLvNewBinding listHeader, @NonNull RecyclerView listViewWatchlist,
      @NonNull LinearLayout multiSelectBar, @NonNull View multiSelectBarSeparator,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout3,
      @NonNull Spinner spinnerNav, @NonNull SwipeRefreshLayout swipeRefreshGridView,
      @NonNull SwipeRefreshLayout swipeRefreshListView, @NonNull TextView textLivestreamStatus,
      @NonNull TextView textViewLivestream, @NonNull TextView textViewWatchlistEmpty,
      @NonNull Toolbar toolbar, @NonNull LinearLayout viewLivestream,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.TextViewLastModified = TextViewLastModified;
    this.adViewPanel = adViewPanel;
    this.appBarLayout = appBarLayout;
    this.bottomView = bottomView;
    this.btnMultiCancel = btnMultiCancel;
    this.btnMultiDelete = btnMultiDelete;
    this.btnMultiMove = btnMultiMove;
    this.frameLayoutGridView = frameLayoutGridView;
    this.frameLayoutListView = frameLayoutListView;
    this.frameLayoutPagerView = frameLayoutPagerView;
    this.gridview = gridview;
    this.listHeader = listHeader;
    this.listViewWatchlist = listViewWatchlist;
    this.multiSelectBar = multiSelectBar;
    this.multiSelectBarSeparator = multiSelectBarSeparator;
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
    // Returns the same LinearLayout that was passed to bind, as the top of the bound tree required
    // by the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static WatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no LayoutParams from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams suited to
    // parent while leaving the attach decision to the next step.
    View root = inflater.inflate(R.layout.watch_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the root is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root rather than parent, so lookups only see this layout's views.
    return bind(root);
  }

  @NonNull
  public static WatchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, and the code after
    // the block turns that into the error message; the success path returns from inside, so code
    // after the block runs only after a break.
    missingId: {
      id = R.id.TextViewLastModified;
      // ViewBindings.findChildViewById returns null when no view under rootView carries the id,
      // which triggers the break.
      TextView TextViewLastModified = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLastModified == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnMultiCancel;
      Button btnMultiCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiCancel == null) {
        break missingId;
      }

      id = R.id.btnMultiDelete;
      Button btnMultiDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiDelete == null) {
        break missingId;
      }

      id = R.id.btnMultiMove;
      Button btnMultiMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiMove == null) {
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
      // Fetched as a plain View because it is handed to WatchlistLvNewBinding.bind next rather
      // than stored directly.
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of the checks for listViewWatchlist and the views after it.
      WatchlistLvNewBinding binding_listHeader = WatchlistLvNewBinding.bind(listHeader);

      id = R.id.listViewWatchlist;
      RecyclerView listViewWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (listViewWatchlist == null) {
        break missingId;
      }

      id = R.id.multiSelectBar;
      LinearLayout multiSelectBar = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectBar == null) {
        break missingId;
      }

      id = R.id.multiSelectBarSeparator;
      View multiSelectBarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectBarSeparator == null) {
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

      // The resource id is view_pager while the field is viewPager; this lookup depends on the
      // layout keeping the view_pager id.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other type throws
      // ClassCastException here, after all child lookups have passed.
      return new WatchListBinding((LinearLayout) rootView, TextViewLastModified, adViewPanel,
          appBarLayout, bottomView, btnMultiCancel, btnMultiDelete, btnMultiMove,
          frameLayoutGridView, frameLayoutListView, frameLayoutPagerView, gridview,
          binding_listHeader, listViewWatchlist, multiSelectBar, multiSelectBarSeparator,
          relativeLayout1, relativeLayout3, spinnerNav, swipeRefreshGridView, swipeRefreshListView,
          textLivestreamStatus, textViewLivestream, textViewWatchlistEmpty, toolbar,
          viewLivestream, viewPager);
    }
    // getResourceName turns the stored id into its full package:type/entry name; for example, a
    // missing spinner yields a message ending in id/spinnerNav.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means any caller holding a binding can rely on every
    // field being present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
