/*
 * Holds the ConstraintLayout root of the content_pdf_viewer layout, with no child references.
 * inflate builds the views from that layout and hands the root to bind, which checks it for null
 * and wraps it.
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

public final class ContentPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentPdfViewerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment, not the inflater, since false is always passed here; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPdfViewerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new ContentPdfViewerBinding((ConstraintLayout) rootView);
  }
}
