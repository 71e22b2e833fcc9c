/*
 * Wraps the ConstraintLayout root of the content_qr_scanner layout and nothing beneath it. Callers
 * either inflate through one of the two overloads, both of which end in bind, or bind an existing
 * view.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import net.dalvavio.klse.R;

public final class ContentQrScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentQrScannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentQrScannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind rejects a null root by name before this cast, which throws ClassCastException for a
    // root that is not a ConstraintLayout.
    return new ContentQrScannerBinding((ConstraintLayout) rootView);
  }
}
