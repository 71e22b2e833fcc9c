/*
 * Binds the contact layout, whose root is a ScrollView, to typed fields for two buttons, an
 * EditText, an AutoCompleteTextView, an AppCompatSpinner, two text views and an included toolbar
 * wrapped in ToolbarBinding. Either inflate method inflates the layout detached and then calls
 * bind. bind resolves the eight children by id in a fixed order and builds the binding only when
 * all are present. Otherwise it throws NullPointerException with the first absent id's resource
 * name.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ContactBinding implements ViewBinding {
  /**
   * getRoot returns it typed as a ScrollView, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button buttonAppInfo;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final AutoCompleteTextView emailDropdown;

  /**
   * Built from the view with id layout_toolbar rather than looked up as its own type.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final AppCompatSpinner spinnerEmail;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private ContactBinding(@NonNull ScrollView rootView, @NonNull Button button1,
      @NonNull Button buttonAppInfo, @NonNull EditText editTextContent,
      @NonNull AutoCompleteTextView emailDropdown, @NonNull ToolbarBinding layoutToolbar,
      @NonNull AppCompatSpinner spinnerEmail, @NonNull TextView textView2,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.button1 = button1;
    this.buttonAppInfo = buttonAppInfo;
    this.editTextContent = editTextContent;
    this.emailDropdown = emailDropdown;
    this.layoutToolbar = layoutToolbar;
    this.spinnerEmail = spinnerEmail;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact, parent, false);
    // Attaching is done with addView after inflating with attachToRoot false, so inflate returns
    // the ScrollView itself; a null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.buttonAppInfo;
      Button buttonAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppInfo == null) {
        break missingId;
      }

      id = R.id.editTextContent;
      EditText editTextContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.emailDropdown;
      AutoCompleteTextView emailDropdown = ViewBindings.findChildViewById(rootView, id);
      if (emailDropdown == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layout_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (layout_toolbar == null) {
        break missingId;
      }
      // Called midway through the lookups, so an exception from it propagates before spinnerEmail,
      // textView2 and textView4 are checked.
      ToolbarBinding binding_layout_toolbar = ToolbarBinding.bind(layout_toolbar);

      id = R.id.spinnerEmail;
      AppCompatSpinner spinnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEmail == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The ScrollView cast comes last; a root of another type fails with ClassCastException only
      // after every child was found.
      return new ContactBinding((ScrollView) rootView, button1, buttonAppInfo, editTextContent,
          emailDropdown, binding_layout_toolbar, spinnerEmail, textView2, textView4);
    }
    // Any id left by a break resolves to a resource name such as
    // "net.dalvavio.klse:id/spinnerEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
