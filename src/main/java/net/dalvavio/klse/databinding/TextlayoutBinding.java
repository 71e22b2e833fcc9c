/*
 * Binds the textlayout layout, exposing an EditText and a TextInputLayout alongside the
 * LinearLayout root. inflate builds the tree, and bind resolves both children by ID before the
 * private constructor runs. If either child is absent, bind throws with the missing ID's name.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.dalvavio.klse.R;

public final class TextlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputLower;

  @NonNull
  public final TextInputLayout til;

  private TextlayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText inputLower,
      @NonNull TextInputLayout til) {
    this.rootView = rootView;
    this.inputLower = inputLower;
    this.til = til;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching, when asked, is done by addView so
    // that inflate still returns the layout root.
    View root = inflater.inflate(R.layout.textlayout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextlayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.inputLower;
      EditText inputLower = ViewBindings.findChildViewById(rootView, id);
      if (inputLower == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout til = ViewBindings.findChildViewById(rootView, id);
      if (til == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails with ClassCastException if the
      // bound view is not a LinearLayout.
      return new TextlayoutBinding((LinearLayout) rootView, inputLower, til);
    }
    // If inputLower is absent, til is never looked up and the message names inputLower.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
