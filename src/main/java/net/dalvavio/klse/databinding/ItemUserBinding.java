/*
 * Binds the item_user layout: a RelativeLayout root with two image views, a FrameLayout container
 * and two TextViews. The inflate overloads inflate the layout without attaching it inside the
 * inflater, optionally add it to the parent, then call bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first missing id, so a returned binding
 * always holds all five children.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.view.MLRoundedImageView;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOauth;

  /**
   * Typed as the app's MLRoundedImageView, so the view with this id in the layout must be that
   * class or a subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final MLRoundedImageView imageProfile;

  /**
   * A separate view from imageProfile, with its own id, so both must be present for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout imageProfileContainer;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textName;

  private ItemUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOauth,
      @NonNull MLRoundedImageView imageProfile, @NonNull FrameLayout imageProfileContainer,
      @NonNull TextView textEmail, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageOauth = imageOauth;
    this.imageProfile = imageProfile;
    this.imageProfileContainer = imageProfileContainer;
    this.textEmail = textEmail;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup; for example, if image_oauth and image_profile are found
    // but image_profile_container is not, the break leaves id equal to
    // R.id.image_profile_container.
    missingId: {
      id = R.id.image_oauth;
      ImageView imageOauth = ViewBindings.findChildViewById(rootView, id);
      if (imageOauth == null) {
        break missingId;
      }

      id = R.id.image_profile;
      MLRoundedImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_profile_container;
      FrameLayout imageProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageProfileContainer == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a RelativeLayout, even if
      // every child was found.
      return new ItemUserBinding((RelativeLayout) rootView, imageOauth, imageProfile,
          imageProfileContainer, textEmail, textName);
    }
    // Converts the failing numeric id to its resource name so the message names the view, for
    // example one ending in :id/text_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
