/*
 * Wraps the news_item_empty layout, whose LinearLayout root is its only bound view and is exposed
 * both through getRoot and as LinearLayout01. bind does no child lookups, so it cannot fail on a
 * missing id, only on a null root or one that is not a LinearLayout.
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

public final class NewsItemEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  private NewsItemEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemEmptyBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with message rootView, because no child
    // lookup exists here that would otherwise run into the null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as LinearLayout01, so both fields refer to one object; a root of any other
    // class throws ClassCastException here.
    LinearLayout LinearLayout01 = (LinearLayout) rootView;

    return new NewsItemEmptyBinding((LinearLayout) rootView, LinearLayout01);
  }
}
