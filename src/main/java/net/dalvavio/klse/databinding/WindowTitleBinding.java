/*
 * Binds the window_title layout, a title bar with a text title, a progress bar and several image
 * buttons, to typed fields. The flow matches the other binding: inflate creates the tree from
 * R.layout.window_title, then bind finds seven required children by id and passes them, with the
 * root cast to LinearLayout, to the private constructor. The fields never change after
 * construction. A missing child stops the lookups at that point and raises a NullPointerException
 * carrying its resource name.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WindowTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers can use it without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contextMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final ImageView socialShare;

  @NonNull
  public final ImageView titleAm;

  @NonNull
  public final TextView wintitle;

  /**
   * Reached only from bind once all seven views are found, so each field holds a real view.
   */
  private WindowTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView contextMenu,
      @NonNull ProgressBar progressBar, @NonNull ImageView refresh,
      @NonNull RelativeLayout relativeLayout1, @NonNull ImageView socialShare,
      @NonNull ImageView titleAm, @NonNull TextView wintitle) {
    this.rootView = rootView;
    this.contextMenu = contextMenu;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.relativeLayout1 = relativeLayout1;
    this.socialShare = socialShare;
    this.titleAm = titleAm;
    this.wintitle = wintitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams during inflation; attaching is done by
    // hand below so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.window_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTitleBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.context_menu;
      ImageView contextMenu = ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.social_share;
      ImageView socialShare = ViewBindings.findChildViewById(rootView, id);
      if (socialShare == null) {
        break missingId;
      }

      id = R.id.title_am;
      ImageView titleAm = ViewBindings.findChildViewById(rootView, id);
      if (titleAm == null) {
        break missingId;
      }

      id = R.id.wintitle;
      TextView wintitle = ViewBindings.findChildViewById(rootView, id);
      if (wintitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if window_title's root element is not a LinearLayout.
      return new WindowTitleBinding((LinearLayout) rootView, contextMenu, progressBar, refresh,
          relativeLayout1, socialShare, titleAm, wintitle);
    }
    // Resource names look like "net.dalvavio.klse:id/wintitle".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, which
    // matters to callers that catch by type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
