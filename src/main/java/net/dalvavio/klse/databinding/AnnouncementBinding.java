/*
 * Holds typed references to the views of the announcement layout under a RelativeLayout root: a
 * LinearLayout panel, a floating action button, an included toolbar, a CoordinatorLayout and a
 * WebView. inflate creates the layout and passes the root to bind, which resolves each view by id
 * in a fixed order. The included toolbar is wrapped in its own ToolbarBinding, so its views are
 * reached through layoutToolbar rather than directly. A missing id ends the lookups and is thrown
 * as a NullPointerException naming it.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.dalvavio.klse.R;

public final class AnnouncementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final FloatingActionButton fabAi;

  /**
   * Nested binding for the included toolbar, built from the view found under layout_toolbar and
   * not from the root.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final CoordinatorLayout placeSnackBar;

  @NonNull
  public final WebView webView1;

  private AnnouncementBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adViewPanel,
      @NonNull FloatingActionButton fabAi, @NonNull ToolbarBinding layoutToolbar,
      @NonNull CoordinatorLayout placeSnackBar, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.fabAi = fabAi;
    this.layoutToolbar = layoutToolbar;
    this.placeSnackBar = placeSnackBar;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only lends layout params, and attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.fab_ai;
      FloatingActionButton fabAi = ViewBindings.findChildViewById(rootView, id);
      if (fabAi == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View because only its id is needed here; ToolbarBinding.bind then builds
      // the typed nested binding from it.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built right after the include is found and before placeSnackBar and webView1 are looked
      // up, so anything ToolbarBinding.bind throws stops the remaining lookups.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.placeSnackBar;
      CoordinatorLayout placeSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (placeSnackBar == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all five lookups and the nested bind have
      // succeeded.
      return new AnnouncementBinding((RelativeLayout) rootView, adViewPanel, fabAi,
          binding_layoutToolbar, placeSnackBar, webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
