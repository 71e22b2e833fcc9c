/*
 * Wraps the view tree of the watchlist_fragment_note layout: a ScrollView root holding two
 * buttons, an EditText and a RelativeLayout. inflate builds the tree and always routes it through
 * bind. bind resolves each required child by ID and either returns the filled holder or throws, so
 * every public view field is non-null once an instance exists.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WatchlistFragmentNoteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editTextRemark;

  @NonNull
  public final RelativeLayout view1;

  private WatchlistFragmentNoteBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull EditText editTextRemark,
      @NonNull RelativeLayout view1) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.editTextRemark = editTextRemark;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistFragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistFragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistFragmentNoteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the shared error path
    // with id set. Checks run in field order, so if both buttons are absent only buttonCancel is
    // reported.
    missingId: {
      Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (buttonCancel == null) {
        id = R.id.buttonCancel;
        break missingId;
      }
      Button buttonSave = ViewBindings.findChildViewById(rootView, R.id.buttonSave);
      if (buttonSave == null) {
        id = R.id.buttonSave;
        break missingId;
      }
      EditText editTextRemark = ViewBindings.findChildViewById(rootView, R.id.editTextRemark);
      if (editTextRemark == null) {
        id = R.id.editTextRemark;
        break missingId;
      }
      RelativeLayout view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        id = R.id.view1;
        break missingId;
      }
      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new WatchlistFragmentNoteBinding((ScrollView) rootView, buttonCancel, buttonSave,
          editTextRemark, view1);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
