/*
 * Inflates fragment_post_tabs and holds typed references to its CoordinatorLayout root and six
 * children: three ImageViews, a title TextView, a TabLayout and a ViewPager. inflate builds the
 * view tree and hands it to bind. bind looks up each child by id in a fixed order, then either
 * returns a binding holding all six or throws naming the first id it could not find. The fields
 * are final and set only once every lookup has succeeded, so callers can use them without null
 * checks.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.dalvavio.klse.R;

public final class FragmentPostTabsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView barAvatar;

  @NonNull
  public final ImageView barBack;

  @NonNull
  public final ImageView barEdit;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPostTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView barAvatar, @NonNull ImageView barBack, @NonNull ImageView barEdit,
      @NonNull TextView barTitle, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.barAvatar = barAvatar;
    this.barBack = barBack;
    this.barEdit = barEdit;
    this.barTitle = barTitle;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of parent, which is the
    // view bind needs. Attaching is done below by addView, and only when asked; a true flag with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_post_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostTabsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, when a lookup returns null and breaks out of the
    // labeled block, it still holds the failing id. For example, if bar_edit is absent, the first
    // two lookups pass and the message names bar_edit's resource.
    missingId: {
      id = R.id.bar_avatar;
      ImageView barAvatar = ViewBindings.findChildViewById(rootView, id);
      if (barAvatar == null) {
        break missingId;
      }

      id = R.id.bar_back;
      ImageView barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.bar_edit;
      ImageView barEdit = ViewBindings.findChildViewById(rootView, id);
      if (barEdit == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentPostTabsBinding((CoordinatorLayout) rootView, barAvatar, barBack, barEdit,
          barTitle, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
