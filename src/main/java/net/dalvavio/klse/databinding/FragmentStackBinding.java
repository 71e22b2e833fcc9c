/*
 * Wraps an inflated layout rooted at a LinearLayout and exposes a Button and a FrameLayout found
 * inside it. inflate builds the tree and hands it to bind, which looks both children up by id,
 * then casts the root and builds the holder. The button is checked first, so when both children
 * are missing only new_fragment is reported. Any instance returned holds non-null views, because
 * every missing id ends in an exception.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button newFragment;

  @NonNull
  public final FrameLayout simpleFragment;

  private FragmentStackBinding(@NonNull LinearLayout rootView, @NonNull Button newFragment,
      @NonNull FrameLayout simpleFragment) {
    this.rootView = rootView;
    this.newFragment = newFragment;
    this.simpleFragment = simpleFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; the addView below attaches, and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStackBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      Button newFragment = ViewBindings.findChildViewById(rootView, R.id.new_fragment);
      if (newFragment == null) {
        id = R.id.new_fragment;
        break missingId;
      }

      FrameLayout simpleFragment = ViewBindings.findChildViewById(rootView, R.id.simple_fragment);
      if (simpleFragment == null) {
        id = R.id.simple_fragment;
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-LinearLayout root gives
      // ClassCastException.
      return new FragmentStackBinding((LinearLayout) rootView, newFragment, simpleFragment);
    }
    // id holds the first id whose lookup returned null; its full resource name is put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
