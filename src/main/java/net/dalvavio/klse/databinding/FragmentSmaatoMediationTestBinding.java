/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its two RelativeLayout
 * children as final fields. Either inflate method builds the view tree and passes it to bind. bind
 * looks each child up by id once, so callers read the fields instead of repeating lookups. bind
 * fails fast with an exception naming the first missing id, so any instance it returns holds
 * non-null views.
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

import net.dalvavio.klse.R;

public final class FragmentSmaatoMediationTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adViewPanel;

  @NonNull
  public final RelativeLayout relativeLayout3;

  private FragmentSmaatoMediationTestBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adViewPanel, @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmaatoMediationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmaatoMediationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent supply layout parameters, and
    // leaves attachment to the explicit addView below. A true flag with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_smaato_mediation_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmaatoMediationTestBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RelativeLayout adViewPanel = ViewBindings.findChildViewById(rootView, R.id.adViewPanel);
      if (adViewPanel == null) {
        id = R.id.adViewPanel;
        break missingId;
      }

      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout3);
      if (relativeLayout3 == null) {
        id = R.id.relativeLayout3;
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // gives a ClassCastException instead of the missing-view message.
      return new FragmentSmaatoMediationTestBinding((LinearLayout) rootView, adViewPanel,
          relativeLayout3);
    }
    // Turns the failing id into its full resource name, of the form package:id/relativeLayout3,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
