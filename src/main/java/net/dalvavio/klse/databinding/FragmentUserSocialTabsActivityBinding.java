/*
 * Binds the fragment_user_social_tabs_activity layout, whose root is a CoordinatorLayout, to
 * fourteen typed child views, among them a TabLayout, a Toolbar and a ViewPager2. Inflation goes
 * through the inflate overloads, which always end in bind. bind finds each child by id in a fixed
 * order and constructs the object only when every lookup returns a view. Otherwise it throws,
 * naming the first id not found. The public fields are therefore never null, and getRoot returns
 * the same view that bind received.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.dalvavio.klse.R;

public final class FragmentUserSocialTabsActivityBinding implements ViewBinding {
  /**
   * The tree's top view. bind casts the given root to CoordinatorLayout, so a layout with another
   * root type fails with a ClassCastException at construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public child references, each set once in the constructor and non-null because bind checks
   * every lookup first.
   */
  @NonNull
  public final Button buttonFollow;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textBio;

  @NonNull
  public final TextView textFollowersCount;

  @NonNull
  public final TextView textFollowingCount;

  @NonNull
  public final TextView textJoined;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textWeb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarPaddingtop;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final RelativeLayout viewLoading;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and bind is its only caller. bind passes the views in the order of these parameters,
   * so adding a view means changing the field, this parameter list and the call in bind together.
   */
  private FragmentUserSocialTabsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonFollow, @NonNull ImageView imageViewAvatar, @NonNull TabLayout tabs,
      @NonNull TextView textBio, @NonNull TextView textFollowersCount,
      @NonNull TextView textFollowingCount, @NonNull TextView textJoined,
      @NonNull TextView textName, @NonNull TextView textWeb, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarPaddingtop, @NonNull LinearLayout topView,
      @NonNull RelativeLayout viewLoading, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.imageViewAvatar = imageViewAvatar;
    this.tabs = tabs;
    this.textBio = textBio;
    this.textFollowersCount = textFollowersCount;
    this.textFollowingCount = textFollowingCount;
    this.textJoined = textJoined;
    this.textName = textName;
    this.textWeb = textWeb;
    this.toolbar = toolbar;
    this.toolbarPaddingtop = toolbarPaddingtop;
    this.topView = topView;
    this.viewLoading = viewLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSocialTabsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSocialTabsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that it returns the layout root itself, while the
    // parent still shapes the layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_user_social_tabs_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSocialTabsActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup first stores its id, then breaks out of this labelled block on a null result,
    // which skips the return and reaches the throw with that id. If both toolbar and view_pager
    // are absent, only toolbar is named, because it is checked first.
    missingId: {
      id = R.id.button_follow;
      Button buttonFollow = ViewBindings.findChildViewById(rootView, R.id.button_follow);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, R.id.imageView_avatar);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_bio;
      TextView textBio = ViewBindings.findChildViewById(rootView, R.id.text_bio);
      if (textBio == null) {
        break missingId;
      }

      id = R.id.text_followers_count;
      TextView textFollowersCount = ViewBindings.findChildViewById(rootView, R.id.text_followers_count);
      if (textFollowersCount == null) {
        break missingId;
      }

      id = R.id.text_following_count;
      TextView textFollowingCount = ViewBindings.findChildViewById(rootView, R.id.text_following_count);
      if (textFollowingCount == null) {
        break missingId;
      }

      id = R.id.text_joined;
      TextView textJoined = ViewBindings.findChildViewById(rootView, R.id.text_joined);
      if (textJoined == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_web;
      TextView textWeb = ViewBindings.findChildViewById(rootView, R.id.text_web);
      if (textWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_paddingtop;
      LinearLayout toolbarPaddingtop = ViewBindings.findChildViewById(rootView, R.id.toolbar_paddingtop);
      if (toolbarPaddingtop == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      RelativeLayout viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }

      // This layout's pager is found under the id view_pager, not viewPager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views.
      return new FragmentUserSocialTabsActivityBinding((CoordinatorLayout) rootView, buttonFollow,
          imageViewAvatar, tabs, textBio, textFollowersCount, textFollowingCount, textJoined,
          textName, textWeb, toolbar, toolbarPaddingtop, topView, viewLoading, viewPager);
    }
    // getResourceName gives the full resource name for the failing id, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
