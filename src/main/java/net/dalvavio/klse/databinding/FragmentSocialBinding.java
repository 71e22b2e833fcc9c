/*
 * Wraps an inflated layout rooted at a ConstraintLayout and exposes one TextView child. inflate
 * builds the tree and hands it to bind, which casts the root, looks the label up by id and stores
 * both. getRoot and the constraintLayout field return the same object. A missing label makes bind
 * throw with the label's resource name instead of returning a holder with a null field.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView sectionLabel;

  private FragmentSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root of the wrong type fails with
      // ClassCastException before section_label is searched for.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // With only one required child, this lookup is the only way into the error path below.
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, R.id.section_label);
      if (sectionLabel == null) {
        id = R.id.section_label;
        break missingId;
      }

      return new FragmentSocialBinding((ConstraintLayout) rootView, constraintLayout, sectionLabel);
    }
    // Here id is always section_label, and the message ends with its full package:id/section_label
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
