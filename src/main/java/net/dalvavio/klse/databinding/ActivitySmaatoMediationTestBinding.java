/*
 * Binds the activity_smaato_mediation_test layout to a holder that keeps only its root view. The
 * one-argument inflate passes a null parent and no attachment, the three-argument form adds the
 * root to parent on request, and both end in bind.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class ActivitySmaatoMediationTestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivitySmaatoMediationTestBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmaatoMediationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmaatoMediationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smaato_mediation_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmaatoMediationTestBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here with an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySmaatoMediationTestBinding(rootView);
  }
}
