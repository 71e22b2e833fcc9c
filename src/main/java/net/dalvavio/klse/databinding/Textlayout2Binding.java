/*
 * Gives typed access to the textlayout2 layout: three buttons, two EditText fields and two
 * TextInputLayout fields under a LinearLayout root. inflate creates the view tree and passes its
 * root to bind. bind looks up all seven children by ID and only then calls the private
 * constructor, so a binding never holds a null view. Callers can also bind an existing view, and
 * any missing child aborts with an exception naming its resource.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.dalvavio.klse.R;

public final class Textlayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button buttonHmLite;

  @NonNull
  public final Button buttonHmSmart;

  @NonNull
  public final EditText textDialog2;

  @NonNull
  public final EditText textDialog3;

  @NonNull
  public final TextInputLayout til2;

  @NonNull
  public final TextInputLayout til3;

  private Textlayout2Binding(@NonNull LinearLayout rootView, @NonNull Button button2,
      @NonNull Button buttonHmLite, @NonNull Button buttonHmSmart,
      @NonNull EditText textDialog2, @NonNull EditText textDialog3, @NonNull TextInputLayout til2,
      @NonNull TextInputLayout til3) {
    this.rootView = rootView;
    this.button2 = button2;
    this.buttonHmLite = buttonHmLite;
    this.buttonHmSmart = buttonHmSmart;
    this.textDialog2 = textDialog2;
    this.textDialog3 = textDialog3;
    this.til2 = til2;
    this.til3 = til3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Textlayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Textlayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout's own root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.textlayout2, parent, false);
    // A true flag with a null parent throws on addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Textlayout2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button2;
      // Lookups run in field order from button2 to til3; if button2 and til3 were both absent,
      // only button2 would be reported.
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonHmLite;
      Button buttonHmLite = ViewBindings.findChildViewById(rootView, id);
      if (buttonHmLite == null) {
        break missingId;
      }

      id = R.id.buttonHmSmart;
      Button buttonHmSmart = ViewBindings.findChildViewById(rootView, id);
      if (buttonHmSmart == null) {
        break missingId;
      }

      id = R.id.textDialog2;
      EditText textDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (textDialog2 == null) {
        break missingId;
      }

      id = R.id.textDialog3;
      EditText textDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (textDialog3 == null) {
        break missingId;
      }

      id = R.id.til2;
      TextInputLayout til2 = ViewBindings.findChildViewById(rootView, id);
      if (til2 == null) {
        break missingId;
      }

      id = R.id.til3;
      TextInputLayout til3 = ViewBindings.findChildViewById(rootView, id);
      if (til3 == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other root type
      // fails here with ClassCastException, after all lookups have succeeded.
      return new Textlayout2Binding((LinearLayout) rootView, button2, buttonHmLite, buttonHmSmart,
          textDialog2, textDialog3, til2, til3);
    }
    // id still holds the failed lookup's ID, because each break leaves the block right after its
    // assignment and check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
