/*
 * Binds the views of the login_sync layout, a tree rooted at a LinearLayout, to typed fields.
 * inflate builds the tree from R.layout.login_sync and passes it to bind. bind finds each required
 * descendant by ID in a fixed order and wraps the toolbar subtree in a ToolbarBinding. It then
 * either constructs the binding with all of them or throws, naming the first ID it could not find.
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

public final class LoginSyncBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBackup;

  @NonNull
  public final Button buttonNext1;

  @NonNull
  public final Button buttonRestore;

  @NonNull
  public final Button buttonTurnOffAutosync;

  @NonNull
  public final LinearLayout layoutBackup;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutRestore;

  @NonNull
  public final LinearLayout layoutStep2;

  /**
   * Nested binding for the toolbar subtree, created in bind from the view with ID layoutToolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView textBackup;

  @NonNull
  public final TextView textRestore;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final LinearLayout viewCheckingData;

  /**
   * Only bind calls this. Adjacent parameters of the same type, such as the four Buttons, would
   * accept swapped arguments without a compile error, so the order must track the argument list in
   * bind.
   */
  private LoginSyncBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBackup,
      @NonNull Button buttonNext1, @NonNull Button buttonRestore,
      @NonNull Button buttonTurnOffAutosync, @NonNull LinearLayout layoutBackup,
      @NonNull LinearLayout layoutLogin, @NonNull LinearLayout layoutRestore,
      @NonNull LinearLayout layoutStep2, @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout layoutUser, @NonNull TextView textBackup,
      @NonNull TextView textRestore, @NonNull TextView textViewMessage,
      @NonNull LinearLayout viewCheckingData) {
    this.rootView = rootView;
    this.buttonBackup = buttonBackup;
    this.buttonNext1 = buttonNext1;
    this.buttonRestore = buttonRestore;
    this.buttonTurnOffAutosync = buttonTurnOffAutosync;
    this.layoutBackup = layoutBackup;
    this.layoutLogin = layoutLogin;
    this.layoutRestore = layoutRestore;
    this.layoutStep2 = layoutStep2;
    this.layoutToolbar = layoutToolbar;
    this.layoutUser = layoutUser;
    this.textBackup = textBackup;
    this.textRestore = textRestore;
    this.textViewMessage = textViewMessage;
    this.viewCheckingData = viewCheckingData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root. If attachToParent is true,
    // parent must be non-null for the addView below, and bind then runs on a tree that is already
    // attached.
    View root = inflater.inflate(R.layout.login_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSyncBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id set to the ID just tried and reaches the throw. For
    // example, a layout lacking both buttonRestore and textBackup reports buttonRestore, because
    // it is checked first.
    missingId: {
      id = R.id.buttonBackup;
      // The implicit cast from the generic lookup throws ClassCastException if the view under this
      // ID is not a Button.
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

      id = R.id.buttonTurnOffAutosync;
      Button buttonTurnOffAutosync = ViewBindings.findChildViewById(rootView, id);
      if (buttonTurnOffAutosync == null) {
        break missingId;
      }

      id = R.id.layoutBackup;
      LinearLayout layoutBackup = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackup == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutRestore;
      LinearLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Any exception from the toolbar's own binding surfaces here, before the later IDs are
      // checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.textBackup;
      TextView textBackup = ViewBindings.findChildViewById(rootView, id);
      if (textBackup == null) {
        break missingId;
      }

      id = R.id.textRestore;
      TextView textRestore = ViewBindings.findChildViewById(rootView, id);
      if (textRestore == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.viewCheckingData;
      LinearLayout viewCheckingData = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckingData == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new LoginSyncBinding((LinearLayout) rootView, buttonBackup, buttonNext1, buttonRestore,
          buttonTurnOffAutosync, layoutBackup, layoutLogin, layoutRestore, layoutStep2,
          binding_layoutToolbar, layoutUser, textBackup, textRestore, textViewMessage,
          viewCheckingData);
    }
    // Converts the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
