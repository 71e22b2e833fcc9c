/*
 * Binds the accounts list layout's button, list and spinner to typed fields. inflate builds the
 * layout and calls bind, which finds each child by id and throws a NullPointerException naming the
 * first one that is missing. getRoot returns the RelativeLayout root.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class AccountsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ListView listViewAccounts;

  @NonNull
  public final Spinner spinnerAccounts;

  private AccountsListBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull ListView listViewAccounts, @NonNull Spinner spinnerAccounts) {
    this.rootView = rootView;
    this.button1 = button1;
    this.listViewAccounts = listViewAccounts;
    this.spinnerAccounts = spinnerAccounts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root itself, so attachToParent set to true needs a
   * non-null parent.
   */
  @NonNull
  public static AccountsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accounts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The children are checked in the order button1, list_view_accounts, spinner_accounts. A break
    // leaves id holding the first one not found.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.list_view_accounts;
      ListView listViewAccounts = ViewBindings.findChildViewById(rootView, id);
      if (listViewAccounts == null) {
        break missingId;
      }

      id = R.id.spinner_accounts;
      Spinner spinnerAccounts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccounts == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is another type.
      return new AccountsListBinding((RelativeLayout) rootView, button1, listViewAccounts,
          spinnerAccounts);
    }
    // The message appends the full resource name of the missing id to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
