/*
 * Keeps typed references to the parts of the loading layout: an inner LinearLayout, a progress bar
 * and a text label. `inflate` builds the layout and hands its root to `bind`, which looks up each
 * child by id and casts the root to LinearLayout. Callers then reach these views through the
 * fields without further id lookups.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * ViewBinding for loading.xml
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linlaHeaderProgress;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final TextView textViewLoading;

  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linlaHeaderProgress,
      @NonNull ProgressBar pbHeaderProgress, @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.linlaHeaderProgress = linlaHeaderProgress;
    this.pbHeaderProgress = pbHeaderProgress;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the root rather than parent because attaching is left to addView.
    // addView runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that child. For
    // example, a missing pb_header_progress means textViewLoading is never searched and the
    // message ends in id/pb_header_progress.
    missingId: {
      id = R.id.linla_header_progress;
      LinearLayout linlaHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (linlaHeaderProgress == null) {
        break missingId;
      }

      id = R.id.pb_header_progress;
      ProgressBar pbHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root of the layout is not a
      // LinearLayout.
      return new LoadingBinding((LinearLayout) rootView, linlaHeaderProgress, pbHeaderProgress,
          textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
