/*
 * Wraps the news_adapter_admob layout, whose only bound view is its LinearLayout root. inflate
 * creates the tree and calls bind. bind performs no child lookups and only casts the root,
 * exposing it both through getRoot and as newsAdapterAdUnit.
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

public final class NewsAdapterAdmobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newsAdapterAdUnit;

  private NewsAdapterAdmobBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsAdapterAdUnit) {
    this.rootView = rootView;
    this.newsAdapterAdUnit = newsAdapterAdUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAdapterAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAdapterAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_adapter_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAdapterAdmobBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this null check and the cast below are the only failure paths.
    // Its message names the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same root object fills both fields. A root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout newsAdapterAdUnit = (LinearLayout) rootView;
    return new NewsAdapterAdmobBinding((LinearLayout) rootView, newsAdapterAdUnit);
  }
}
