/*
 * Binds the fragment_user_comments_3 layout to typed references for fourteen of its child views.
 * The inflate overloads build the view tree from that layout and pass its root to bind, and
 * callers that already have a tree can call bind directly. bind finds each child by id in a fixed
 * order and calls the private constructor only when every lookup returns a view. If a lookup
 * fails, it throws instead, so a binding object never exists with a null field.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FragmentUserComments3Binding implements ViewBinding {
  /**
   * The top of the inflated tree, which bind casts to ConstraintLayout. It is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is one view under rootView, found by its id in bind. None can be null,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Button buttonFollow;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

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
  public final FrameLayout viewLogin;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so it stores the
   * references without checking them. Adding a view means changing the field, this parameter list
   * and the call in bind together, in the same order.
   */
  private FragmentUserComments3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFollow, @NonNull CardView cardProfile, @NonNull ImageView imageEdit,
      @NonNull ImageView imageViewAvatar, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textBio, @NonNull TextView textFollowersCount,
      @NonNull TextView textFollowingCount, @NonNull TextView textJoined,
      @NonNull TextView textName, @NonNull TextView textWeb, @NonNull FrameLayout viewLogin) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.cardProfile = cardProfile;
    this.imageEdit = imageEdit;
    this.imageViewAvatar = imageViewAvatar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swiperefresh = swiperefresh;
    this.textBio = textBio;
    this.textFollowersCount = textFollowersCount;
    this.textFollowingCount = textFollowingCount;
    this.textJoined = textJoined;
    this.textName = textName;
    this.textWeb = textWeb;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserComments3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the returned
    // root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserComments3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching stays
    // false so the inflater returns the layout's own root rather than the parent. When
    // attachToParent is true the root is added below, which needs a non-null parent or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_comments_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserComments3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and lands on
    // the throw below with id still naming the view that failed. Lookups run in a fixed order, so
    // if both text_bio and text_name are absent, only text_bio is reported.
    missingId: {
      id = R.id.button_follow;
      // findChildViewById returns null rather than throwing when no view under rootView has this
      // id; that null is what routes control to the error.
      Button buttonFollow = ViewBindings.findChildViewById(rootView, R.id.button_follow);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.card_profile;
      CardView cardProfile = ViewBindings.findChildViewById(rootView, R.id.card_profile);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, R.id.image_edit);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, R.id.imageView_avatar);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, R.id.swiperefresh);
      if (swiperefresh == null) {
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

      id = R.id.viewLogin;
      FrameLayout viewLogin = ViewBindings.findChildViewById(rootView, R.id.viewLogin);
      if (viewLogin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws a ClassCastException if
      // the given root is not a ConstraintLayout.
      return new FragmentUserComments3Binding((ConstraintLayout) rootView, buttonFollow, cardProfile,
          imageEdit, imageViewAvatar, recyclerView, scrollView, swiperefresh, textBio,
          textFollowersCount, textFollowingCount, textJoined, textName, textWeb, viewLogin);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
