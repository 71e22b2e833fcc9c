/*
 * Binds the fragment_post_edit2 layout, a RelativeLayout root holding a mentions editor, a control
 * container and a user container. inflate creates the view tree and passes its root to bind. bind
 * finds the three children in a fixed order and builds the binding only if none is missing. The
 * first missing ID ends the lookup with a NullPointerException that names it.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linkedin.android.spyglass.ui.MentionsEditText;

import net.dalvavio.klse.R;

public final class FragmentPostEdit2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MentionsEditText editor;

  @NonNull
  public final LinearLayout viewControl;

  @NonNull
  public final LinearLayout viewUser;

  private FragmentPostEdit2Binding(@NonNull RelativeLayout rootView,
      @NonNull MentionsEditText editor, @NonNull LinearLayout viewControl,
      @NonNull LinearLayout viewUser) {
    this.rootView = rootView;
    this.editor = editor;
    this.viewControl = viewControl;
    this.viewUser = viewUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostEdit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but is told not to attach. The attach is done
    // by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_post_edit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostEdit2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its ID for the error message.
    int id;
    missingId: {
      // editor is checked first, so a layout lacking both editor and view_user reports editor.
      id = R.id.editor;
      MentionsEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.view_control;
      LinearLayout viewControl = ViewBindings.findChildViewById(rootView, id);
      if (viewControl == null) {
        break missingId;
      }

      id = R.id.view_user;
      LinearLayout viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      // All three lookups passed. The cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new FragmentPostEdit2Binding((RelativeLayout) rootView, editor, viewControl, viewUser);
    }
    // id holds the ID that broke out. For example, if only view_control is missing, the message
    // names view_control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
