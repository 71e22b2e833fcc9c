/*
 * Binds the sync_bak layout, whose root is a ScrollView, to fourteen typed child references: four
 * buttons, a spinner, six text views and three linear layouts. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing root to bind, and both paths end in bind.
 * bind resolves the ids one after another and stops at the first one absent, throwing a
 * NullPointerException that names it. A binding therefore exists only when all fourteen views were
 * found. Unlike SyncBinding, this layout has no toolbar and adds a spinner and a second text view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SyncBakBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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
   * The only Spinner in this binding; SyncBinding has no counterpart for it.
   */
  @NonNull
  public final Spinner spinnerEmail;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout viewLogin;

  @NonNull
  public final LinearLayout viewSync;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor itself checks nothing.
   */
  private SyncBakBinding(@NonNull ScrollView rootView, @NonNull TextView TextView01,
      @NonNull Button buttonBackup, @NonNull Button buttonLoginActivity,
      @NonNull Button buttonRestore, @NonNull Button buttonSetup, @NonNull TextView lastBackup,
      @NonNull TextView lastRestore, @NonNull LinearLayout layoutLoginActivity,
      @NonNull Spinner spinnerEmail, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull LinearLayout viewLogin, @NonNull LinearLayout viewSync) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.buttonBackup = buttonBackup;
    this.buttonLoginActivity = buttonLoginActivity;
    this.buttonRestore = buttonRestore;
    this.buttonSetup = buttonSetup;
    this.lastBackup = lastBackup;
    this.lastRestore = lastRestore;
    this.layoutLoginActivity = layoutLoginActivity;
    this.spinnerEmail = spinnerEmail;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.viewLogin = viewLogin;
    this.viewSync = viewSync;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncBakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to addView so
    // that bind always receives the layout's own root, and a true flag with a null parent fails on
    // that call.
    View root = inflater.inflate(R.layout.sync_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncBakBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // order is reported.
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

      // The id is referenced directly through R.id, so removing or renaming button_loginactivity
      // in the layout stops this line from compiling.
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

      // The lookup is typed as Spinner by the variable it is assigned to, so a view with this id
      // of another class fails with ClassCastException rather than a null.
      id = R.id.spinner_email;
      Spinner spinnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEmail == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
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

      // Reached only when all fourteen lookups returned non-null. The cast requires the layout
      // root to be a ScrollView.
      return new SyncBakBinding((ScrollView) rootView, TextView01, buttonBackup, buttonLoginActivity,
          buttonRestore, buttonSetup, lastBackup, lastRestore, layoutLoginActivity, spinnerEmail,
          textView1, textView2, textView3, viewLogin, viewSync);
    }
    // id still holds the lookup that broke out. For example, a missing view_sync gives a name of
    // the form package:id/view_sync in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
