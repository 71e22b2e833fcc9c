/*
 * Keeps typed references to the views of the login_activity_bak layout: account email and name,
 * the profile image, the login, logout, backup, restore and next buttons, and the step, login,
 * user, backup and restore sections. `inflate` builds the layout and passes its root to `bind`.
 * `bind` looks up all sixteen children by id in field order and casts the root to ScrollView. The
 * first child not found stops binding with a NullPointerException naming its id, so a binding with
 * only some views found is never returned.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.font.RobotoTextView;
import net.dalvavio.klse.view.MLRoundedImageView;

/**
 * ViewBinding for login_activity_bak.xml
 */
public final class LoginActivityBakBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as RobotoTextView, so the view with id account_email must be of that class; a plain
   * TextView there fails with ClassCastException when `bind` assigns it.
   */
  @NonNull
  public final RobotoTextView accountEmail;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final Button buttonBackup;

  @NonNull
  public final Button buttonNext1;

  @NonNull
  public final Button buttonRestore;

  @NonNull
  public final Button googleLoginButton;

  /**
   * Typed as MLRoundedImageView, so the view with id imageProfile must be of that class or the
   * assignment in `bind` throws ClassCastException.
   */
  @NonNull
  public final MLRoundedImageView imageProfile;

  @NonNull
  public final LinearLayout layoutBackup;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutRestore;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView textBackup;

  @NonNull
  public final TextView textRestore;

  /**
   * Only `bind` calls this, after every lookup has returned non-null, which is what keeps the
   * NonNull annotations on the fields true.
   */
  private LoginActivityBakBinding(@NonNull ScrollView rootView,
      @NonNull RobotoTextView accountEmail, @NonNull TextView accountName,
      @NonNull Button buttonBackup, @NonNull Button buttonNext1, @NonNull Button buttonRestore,
      @NonNull Button googleLoginButton, @NonNull MLRoundedImageView imageProfile,
      @NonNull LinearLayout layoutBackup, @NonNull LinearLayout layoutLogin,
      @NonNull LinearLayout layoutRestore, @NonNull LinearLayout layoutStep1,
      @NonNull LinearLayout layoutStep2, @NonNull LinearLayout layoutUser,
      @NonNull Button logoutButton, @NonNull TextView textBackup, @NonNull TextView textRestore) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountName = accountName;
    this.buttonBackup = buttonBackup;
    this.buttonNext1 = buttonNext1;
    this.buttonRestore = buttonRestore;
    this.googleLoginButton = googleLoginButton;
    this.imageProfile = imageProfile;
    this.layoutBackup = layoutBackup;
    this.layoutLogin = layoutLogin;
    this.layoutRestore = layoutRestore;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutUser = layoutUser;
    this.logoutButton = logoutButton;
    this.textBackup = textBackup;
    this.textRestore = textRestore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, leaving the ScrollView root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the ScrollView root, not parent. addView attaches it only
    // when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.login_activity_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBakBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups share one pattern: set id, search, break out on null. Each R.id constant
    // here must match an id in the layout, or its lookup returns null and binding fails.
    missingId: {
      id = R.id.account_email;
      RobotoTextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.buttonBackup;
      Button buttonBackup = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackup == null) {
        break missingId;
      }

      id = R.id.buttonNext1;
      Button buttonNext1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext1 == null) {
        break missingId;
      }

      id = R.id.buttonRestore;
      Button buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.google_login_button;
      Button googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      MLRoundedImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layoutBackup;
      LinearLayout layoutBackup = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackup == null) {
        break missingId;
      }

      // Ids mix underscore and camel-case names, with layout_login beside layoutBackup. Each field
      // uses the camel-case form, but each lookup uses the id exactly as written.
      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutRestore;
      LinearLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.textBackup;
      TextView textBackup = ViewBindings.findChildViewById(rootView, id);
      if (textBackup == null) {
        break missingId;
      }

      // textRestore is the last lookup, so reaching the return below means all sixteen views were
      // found.
      id = R.id.textRestore;
      TextView textRestore = ViewBindings.findChildViewById(rootView, id);
      if (textRestore == null) {
        break missingId;
      }

      // The root cast to ScrollView comes after all lookups, so a missing child is reported before
      // a wrong root type would be.
      return new LoginActivityBakBinding((ScrollView) rootView, accountEmail, accountName,
          buttonBackup, buttonNext1, buttonRestore, googleLoginButton, imageProfile, layoutBackup,
          layoutLogin, layoutRestore, layoutStep1, layoutStep2, layoutUser, logoutButton,
          textBackup, textRestore);
    }
    // If layoutStep2 is the first missing child, id still holds R.id.layoutStep2 and the message
    // ends in id/layoutStep2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
