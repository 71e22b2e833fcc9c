/*
 * Wraps the fragment_comment_edit2 layout, a FrameLayout root holding two Buttons, a LinearLayout
 * and an EditText. Both inflate overloads end in bind, which checks the four child ids in a fixed
 * order and either returns the binding or throws, naming the first id that is missing.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * No listeners or text are set here; callers wire the buttons and read the EditText through the
 * public fields.
 */
public final class FragmentCommentEdit2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText textPostComment;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private FragmentCommentEdit2Binding(@NonNull FrameLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonUpdate, @NonNull LinearLayout layout,
      @NonNull EditText textPostComment) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUpdate = buttonUpdate;
    this.layout = layout;
    this.textPostComment = textPostComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentEdit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means parent only provides layout params; attaching happens in the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_comment_edit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentEdit2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the message: if both buttons are missing, the report names buttonCancel,
      // because it is checked first.
      id = R.id.buttonCancel;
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
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textPostComment;
      EditText textPostComment = ViewBindings.findChildViewById(rootView, id);
      if (textPostComment == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrong root type is reported only after every child
      // lookup has passed.
      return new FragmentCommentEdit2Binding((FrameLayout) rootView, buttonCancel, buttonUpdate,
          layout, textPostComment);
    }
    // The message uses the full resource name that getResourceName returns for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
