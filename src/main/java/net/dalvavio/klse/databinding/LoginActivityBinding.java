/*
 * Holds typed references to the views of the login_activity layout so callers can reach them
 * without repeated lookups. The two inflate methods turn the layout resource into a view tree and
 * pass its root to bind. bind finds every required descendant by ID, wraps the toolbar subtree in
 * its own ToolbarBinding, and passes the results to the private constructor. bind can also be
 * called on a tree that was inflated elsewhere. Because the constructor runs only after every
 * lookup succeeds, a built binding has all of its fields set, and getRoot returns the same root
 * view that bind was given.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;

import net.dalvavio.klse.R;
import net.dalvavio.klse.font.RobotoTextView;
import net.dalvavio.klse.view.MLRoundedImageView;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object bind received, cast to RelativeLayout, and reached
   * from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its name with its class, so inside this class an expression such as
   * HuaweiIdAuthButton.x resolves to this field rather than the type, because Java prefers the
   * variable when a simple name could be either.
   */
  @NonNull
  public final HuaweiIdAuthButton HuaweiIdAuthButton;

  @NonNull
  public final RobotoTextView accountEmail;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final Button appleLoginButton;

  @NonNull
  public final Button facebookLoginButton;

  @NonNull
  public final Button googleLoginButton;

  @NonNull
  public final ImageView imageOauth;

  @NonNull
  public final MLRoundedImageView imageProfile;

  @NonNull
  public final ImageView imageViewAutoSync;

  @NonNull
  public final ImageView imageViewBackupRestore;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutLoginButtons;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  /**
   * Not a plain view but a nested binding that bind builds from the view under R.id.layoutToolbar,
   * so the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final RobotoTextView textSignIn;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textViewLoginManual;

  @NonNull
  public final TextView textViewQrScanner;

  @NonNull
  public final TextView textViewQrScanner2;

  @NonNull
  public final LinearLayout textViewQrScanner2Container;

  @NonNull
  public final TextView textViewQrScannerWebLogin;

  @NonNull
  public final LinearLayout textViewQrScannerWebLoginContainer;

  @NonNull
  public final RelativeLayout viewAutoSync;

  @NonNull
  public final RelativeLayout viewBackupRestore;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Several neighbouring parameters share a type, such as the TextViews and LinearLayouts, so
   * swapped arguments would still compile and silently bind the wrong view; the order here must
   * match the argument list at the end of bind.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HuaweiIdAuthButton huaweiIdAuthButton, @NonNull RobotoTextView accountEmail,
      @NonNull TextView accountName, @NonNull Button appleLoginButton,
      @NonNull Button facebookLoginButton, @NonNull Button googleLoginButton,
      @NonNull ImageView imageOauth, @NonNull MLRoundedImageView imageProfile,
      @NonNull ImageView imageViewAutoSync, @NonNull ImageView imageViewBackupRestore,
      @NonNull LinearLayout layoutLogin, @NonNull LinearLayout layoutLoginButtons,
      @NonNull LinearLayout layoutStep1, @NonNull LinearLayout layoutStep2,
      @NonNull ToolbarBinding layoutToolbar, @NonNull LinearLayout layoutUser,
      @NonNull Button logoutButton, @NonNull SignInButton signInButton,
      @NonNull RobotoTextView textSignIn, @NonNull TextView textTerms,
      @NonNull TextView textViewLoginManual, @NonNull TextView textViewQrScanner,
      @NonNull TextView textViewQrScanner2, @NonNull LinearLayout textViewQrScanner2Container,
      @NonNull TextView textViewQrScannerWebLogin,
      @NonNull LinearLayout textViewQrScannerWebLoginContainer,
      @NonNull RelativeLayout viewAutoSync, @NonNull RelativeLayout viewBackupRestore,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.HuaweiIdAuthButton = huaweiIdAuthButton;
    this.accountEmail = accountEmail;
    this.accountName = accountName;
    this.appleLoginButton = appleLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.imageOauth = imageOauth;
    this.imageProfile = imageProfile;
    this.imageViewAutoSync = imageViewAutoSync;
    this.imageViewBackupRestore = imageViewBackupRestore;
    this.layoutLogin = layoutLogin;
    this.layoutLoginButtons = layoutLoginButtons;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutToolbar = layoutToolbar;
    this.layoutUser = layoutUser;
    this.logoutButton = logoutButton;
    this.signInButton = signInButton;
    this.textSignIn = textSignIn;
    this.textTerms = textTerms;
    this.textViewLoginManual = textViewLoginManual;
    this.textViewQrScanner = textViewQrScanner;
    this.textViewQrScanner2 = textViewQrScanner2;
    this.textViewQrScanner2Container = textViewQrScanner2Container;
    this.textViewQrScannerWebLogin = textViewQrScannerWebLogin;
    this.textViewQrScannerWebLoginContainer = textViewQrScannerWebLoginContainer;
    this.viewAutoSync = viewAutoSync;
    this.viewBackupRestore = viewBackupRestore;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind; when the binding came from inflate, that root is the
    // inflated layout itself.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes from the XML are
   * not resolved against any container.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView below would
   * otherwise throw NullPointerException.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the inflated root itself rather than the
    // parent; the parent, when given, still supplies the root's layout parameters, and attaching
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown
    // while the tree is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each view among the descendants of rootView, never rootView itself. If a view is
   * missing it throws NullPointerException naming that ID, for example "Missing required view with
   * ID: net.dalvavio.klse:id/webView".
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID it just tried,
    // and control falls through to the throw below; only a full pass reaches the return. For
    // example, if both accountEmail and webView are absent, the message names accountEmail because
    // it is checked earlier.
    missingId: {
      id = R.id.Huawei_ID_authorize_btn;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view that has this ID but another class raises ClassCastException here instead of reaching
      // the null check.
      HuaweiIdAuthButton huaweiIdAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (huaweiIdAuthButton == null) {
        break missingId;
      }

      id = R.id.accountEmail;
      RobotoTextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.apple_login_button;
      Button appleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (appleLoginButton == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      Button facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.google_login_button;
      Button googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.imageOauth;
      ImageView imageOauth = ViewBindings.findChildViewById(rootView, id);
      if (imageOauth == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      MLRoundedImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.imageViewAutoSync;
      ImageView imageViewAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAutoSync == null) {
        break missingId;
      }

      id = R.id.imageViewBackupRestore;
      ImageView imageViewBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackupRestore == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutLoginButtons;
      LinearLayout layoutLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginButtons == null) {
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

      id = R.id.layoutToolbar;
      // Kept as a plain View because it is only handed to ToolbarBinding.bind, which resolves the
      // toolbar's own children.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised by the toolbar's binding
      // appears before a later missing ID could be reported.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.textSignIn;
      RobotoTextView textSignIn = ViewBindings.findChildViewById(rootView, id);
      if (textSignIn == null) {
        break missingId;
      }

      id = R.id.textTerms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.textViewLoginManual;
      TextView textViewLoginManual = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginManual == null) {
        break missingId;
      }

      id = R.id.textViewQrScanner;
      TextView textViewQrScanner = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrScanner == null) {
        break missingId;
      }

      id = R.id.textViewQrScanner2;
      TextView textViewQrScanner2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrScanner2 == null) {
        break missingId;
      }

      id = R.id.textViewQrScanner2Container;
      LinearLayout textViewQrScanner2Container = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrScanner2Container == null) {
        break missingId;
      }

      id = R.id.textViewQrScannerWebLogin;
      TextView textViewQrScannerWebLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrScannerWebLogin == null) {
        break missingId;
      }

      id = R.id.textViewQrScannerWebLoginContainer;
      LinearLayout textViewQrScannerWebLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrScannerWebLoginContainer == null) {
        break missingId;
      }

      id = R.id.viewAutoSync;
      RelativeLayout viewAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoSync == null) {
        break missingId;
      }

      id = R.id.viewBackupRestore;
      RelativeLayout viewBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (viewBackupRestore == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the given root is a RelativeLayout; any other root type fails here with
      // ClassCastException, even after every lookup has succeeded.
      return new LoginActivityBinding((RelativeLayout) rootView, huaweiIdAuthButton, accountEmail,
          accountName, appleLoginButton, facebookLoginButton, googleLoginButton, imageOauth,
          imageProfile, imageViewAutoSync, imageViewBackupRestore, layoutLogin, layoutLoginButtons,
          layoutStep1, layoutStep2, binding_layoutToolbar, layoutUser, logoutButton, signInButton,
          textSignIn, textTerms, textViewLoginManual, textViewQrScanner, textViewQrScanner2,
          textViewQrScanner2Container, textViewQrScannerWebLogin, textViewQrScannerWebLoginContainer,
          viewAutoSync, viewBackupRestore, webView);
    }
    // Turns the numeric ID into its full package:type/entry name, which is the form the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no caller ever receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
