/*
 * Binds the watchlist_notifications screen: a login button and its container, a list, a progress
 * bar and an included toolbar. inflate creates the tree and passes the root to bind. bind resolves
 * each child by id in order and stops at the first one missing, reporting it by resource name. The
 * toolbar is not kept as a raw view: its view is passed on to ToolbarBinding.bind, and that nested
 * binding is stored in its place.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WatchlistNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonLogin;

  /**
   * Holds the binding built from the included toolbar view, giving access to that sub-layout's own
   * fields instead of a bare View.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout linearLayoutLogin;

  @NonNull
  public final ListView listViewWatchlist;

  @NonNull
  public final ProgressBar progressBar;

  private WatchlistNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonLogin, @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout linearLayoutLogin, @NonNull ListView listViewWatchlist,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.layoutToolbar = layoutToolbar;
    this.linearLayoutLogin = linearLayoutLogin;
    this.listViewWatchlist = listViewWatchlist;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root rather than parent. The
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.watchlist_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      // This lookup only checks that the view exists. Its children are resolved by
      // ToolbarBinding.bind, not by this method.
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later id such
      // as listViewWatchlist turns out to be missing and the method throws.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.linearLayout_login;
      LinearLayout linearLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLogin == null) {
        break missingId;
      }

      id = R.id.listViewWatchlist;
      ListView listViewWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (listViewWatchlist == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new WatchlistNotificationsBinding((RelativeLayout) rootView, buttonLogin,
          binding_layoutToolbar, linearLayoutLogin, listViewWatchlist, progressBar);
    }
    // Converts the id of the first failed lookup into its full resource name for the message. For
    // example, a missing progress bar yields a name ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
