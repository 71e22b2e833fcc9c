/*
 * Binds the views of the comment_user_profile layout, a RelativeLayout root with a card, a button,
 * two images and six text views. The inflate methods inflate the layout and pass its root to bind.
 * bind finds each of the ten children by id in a fixed order and builds the binding only if every
 * one is present. Otherwise it throws NullPointerException with the resource name of the first
 * missing id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class CommentUserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself instead of searching the children.
   */
  @NonNull
  public final RelativeLayout LinearLayout01;

  @NonNull
  public final Button buttonFollow;

  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageViewAvatar;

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

  /**
   * Only bind calls this, after each view has been found, so no field ever holds null.
   */
  private CommentUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout01, @NonNull Button buttonFollow,
      @NonNull CardView cardProfile, @NonNull ImageView imageEdit,
      @NonNull ImageView imageViewAvatar, @NonNull TextView textBio,
      @NonNull TextView textFollowersCount, @NonNull TextView textFollowingCount,
      @NonNull TextView textJoined, @NonNull TextView textName, @NonNull TextView textWeb) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.buttonFollow = buttonFollow;
    this.cardProfile = cardProfile;
    this.imageEdit = imageEdit;
    this.imageViewAvatar = imageViewAvatar;
    this.textBio = textBio;
    this.textFollowersCount = textFollowersCount;
    this.textFollowingCount = textFollowingCount;
    this.textJoined = textJoined;
    this.textName = textName;
    this.textWeb = textWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root; with true it would return parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.comment_user_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This order decides which id the message names when more than one view is absent.
      id = R.id.buttonFollow;
      Button buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.cardProfile;
      CardView cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textBio;
      TextView textBio = ViewBindings.findChildViewById(rootView, id);
      if (textBio == null) {
        break missingId;
      }

      id = R.id.textFollowersCount;
      TextView textFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowersCount == null) {
        break missingId;
      }

      id = R.id.textFollowingCount;
      TextView textFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowingCount == null) {
        break missingId;
      }

      id = R.id.textJoined;
      TextView textJoined = ViewBindings.findChildViewById(rootView, id);
      if (textJoined == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textWeb;
      TextView textWeb = ViewBindings.findChildViewById(rootView, id);
      if (textWeb == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a RelativeLayout; this cast is reached only after
      // all ten lookups succeed.
      RelativeLayout LinearLayout01 = (RelativeLayout) rootView;

      return new CommentUserProfileBinding((RelativeLayout) rootView, LinearLayout01, buttonFollow,
          cardProfile, imageEdit, imageViewAvatar, textBio, textFollowersCount, textFollowingCount,
          textJoined, textName, textWeb);
    }
    // The message gives the full resource name, such as "net.dalvavio.klse:id/textWeb", rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
