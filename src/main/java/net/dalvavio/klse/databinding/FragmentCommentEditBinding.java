/*
 * Binds the fragment_comment_edit layout to typed fields: a root ConstraintLayout that holds a
 * cancel button, an update button, a nested ConstraintLayout and a comment EditText. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each required
 * child by id and calls the private constructor only once all are found, so no instance ever
 * exists with a missing view. Callers use the public final fields and attach getRoot() to their
 * own hierarchy.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentCommentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonUpdate;

  /**
   * A second ConstraintLayout found under the root by R.id.layout, separate from rootView, which
   * is reachable only through getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText textPostComment;

  private FragmentCommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonUpdate, @NonNull ConstraintLayout layout,
      @NonNull EditText textPostComment) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUpdate = buttonUpdate;
    this.layout = layout;
    this.textPostComment = textPostComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root from,
    // so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent over with attach set to false lets the inflater build the root's layout
    // params from parent. Adding the root is left to the explicit addView below, so bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentEditBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, so only the first missing view
      // is reported. For example, if button_cancel is found but buttonUpdate is not, id still
      // holds R.id.buttonUpdate when control leaves the block.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text_post_comment;
      EditText textPostComment = ViewBindings.findChildViewById(rootView, id);
      if (textPostComment == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentCommentEditBinding((ConstraintLayout) rootView, buttonCancel, buttonUpdate,
          layout, textPostComment);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
