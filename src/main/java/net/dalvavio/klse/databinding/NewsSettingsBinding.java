/*
 * Binds the news_settings layout, exposing only its LinearLayout root and no child views. inflate
 * builds the tree from R.layout.news_settings and hands it to bind, which wraps the root without
 * any id lookups.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvavio.klse.R;

public final class NewsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewsSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // attachToRoot stays false so bind receives the layout's own root; root true with a null
    // parent throws at addView.
    View view = inflater.inflate(R.layout.news_settings, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NewsSettingsBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException naming rootView; a non-null root that is not a
    // LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewsSettingsBinding((LinearLayout) rootView);
  }
}
