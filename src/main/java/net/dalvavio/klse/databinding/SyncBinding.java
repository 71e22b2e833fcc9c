/*
 * Binds the sync layout, whose root is a LinearLayout, to thirteen child views plus a nested
 * toolbar binding. Both inflate overloads inflate R.layout.sync without attaching, optionally add
 * the result to the parent, then hand the root to bind. bind looks up each id in order and wraps
 * the toolbar view with ToolbarBinding.bind. It builds the binding only when every view is found;
 * otherwise it throws a NullPointerException naming the first missing id. Compared with
 * SyncBakBinding, it adds the toolbar and viewSynced and lacks the spinner and textView2, so code
 * using one binding cannot assume fields of the other.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final Button buttonBackup;

  @NonNull
  public final Button buttonLoginActivity;

  @NonNull
  public final Button buttonRestore;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final TextView lastBackup;

  @NonNull
  public final TextView lastRestore;

  @NonNull
  public final LinearLayout layoutLoginActivity;

  /**
   * A binding object, not a View; its root and children come from ToolbarBinding.bind applied to
   * the view with id layout_toolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout viewLogin;

  @NonNull
  public final LinearLayout viewSync;

  /**
   * Distinct from viewSync above; each is found by its own id, view_synced and view_sync.
   */
  @NonNull
  public final LinearLayout viewSynced;

  /**
   * Private so that instances come only from bind, after every view has been found; the arguments
   * are stored in the same order bind passes them.
   */
  private SyncBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull Button buttonBackup, @NonNull Button buttonLoginActivity,
      @NonNull Button buttonRestore, @NonNull Button buttonSetup, @NonNull TextView lastBackup,
      @NonNull TextView lastRestore, @NonNull LinearLayout layoutLoginActivity,
      @NonNull ToolbarBinding layoutToolbar, @NonNull TextView textView1,
      @NonNull TextView textView3, @NonNull LinearLayout viewLogin, @NonNull LinearLayout viewSync,
      @NonNull LinearLayout viewSynced) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.buttonBackup = buttonBackup;
    this.buttonLoginActivity = buttonLoginActivity;
    this.buttonRestore = buttonRestore;
    this.buttonSetup = buttonSetup;
    this.lastBackup = lastBackup;
    this.lastRestore = lastRestore;
    this.layoutLoginActivity = layoutLoginActivity;
    this.layoutToolbar = layoutToolbar;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.viewLogin = viewLogin;
    this.viewSync = viewSync;
    this.viewSynced = viewSynced;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in a fixed order, so when several views are missing only the first one in
      // this order reaches the exception.
      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.button_backup;
      Button buttonBackup = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackup == null) {
        break missingId;
      }

      id = R.id.button_loginactivity;
      Button buttonLoginActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginActivity == null) {
        break missingId;
      }

      id = R.id.button_restore;
      Button buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.button_setup;
      Button buttonSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetup == null) {
        break missingId;
      }

      id = R.id.last_backup;
      TextView lastBackup = ViewBindings.findChildViewById(rootView, id);
      if (lastBackup == null) {
        break missingId;
      }

      id = R.id.last_restore;
      TextView lastRestore = ViewBindings.findChildViewById(rootView, id);
      if (lastRestore == null) {
        break missingId;
      }

      id = R.id.layout_loginactivity;
      LinearLayout layoutLoginActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginActivity == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Kept as a plain View because the included layout is bound separately on the next line
      // rather than used directly.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wrapping happens before textView1 is looked up, so any exception from ToolbarBinding.bind
      // escapes ahead of the remaining checks.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view_login;
      LinearLayout viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      id = R.id.view_sync;
      LinearLayout viewSync = ViewBindings.findChildViewById(rootView, id);
      if (viewSync == null) {
        break missingId;
      }

      id = R.id.view_synced;
      LinearLayout viewSynced = ViewBindings.findChildViewById(rootView, id);
      if (viewSynced == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new SyncBinding((LinearLayout) rootView, TextView01, buttonBackup, buttonLoginActivity,
          buttonRestore, buttonSetup, lastBackup, lastRestore, layoutLoginActivity,
          binding_layoutToolbar, textView1, textView3, viewLogin, viewSync, viewSynced);
    }
    // id holds the lookup that broke out. For example, a missing view_synced gives a message
    // ending in a name of the form package:id/view_synced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
