/*
 * Binds the comment_ad_applovin layout, rooted at a FrameLayout, to typed fields. The inflate
 * overloads create the view tree and hand it to bind, which must find all seven children before
 * the private constructor runs. It looks up the same ids as CommentAdBinding, but here
 * view_call_to_action must be a Button, view_mediaview a plain FrameLayout, and the root a
 * FrameLayout rather than a NativeAdView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class CommentAdApplovinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final CardView imageAvatarCard;

  @NonNull
  public final TextView textAdvertiser;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textName;

  /**
   * Typed Button, so the layout element with id view_call_to_action must be a Button or a
   * subclass; otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final Button viewCallToAction;

  /**
   * A plain FrameLayout rather than a MediaView, so whatever is shown here has to be added as a
   * child by the caller.
   */
  @NonNull
  public final FrameLayout viewMediaview;

  private CommentAdApplovinBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull CardView imageAvatarCard, @NonNull TextView textAdvertiser,
      @NonNull TextView textMessage, @NonNull TextView textName, @NonNull Button viewCallToAction,
      @NonNull FrameLayout viewMediaview) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageAvatarCard = imageAvatarCard;
    this.textAdvertiser = textAdvertiser;
    this.textMessage = textMessage;
    this.textName = textName;
    this.viewCallToAction = viewCallToAction;
    this.viewMediaview = viewMediaview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAdApplovinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent LayoutParams are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static CommentAdApplovinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.comment_ad_applovin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first id not found, or with ClassCastException if a
   * found view or the root has an unexpected class.
   */
  @NonNull
  public static CommentAdApplovinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The order of the steps only decides which id is reported when several are absent;
      // imageAvatar is checked first.
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageAvatarCard;
      CardView imageAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarCard == null) {
        break missingId;
      }

      id = R.id.textAdvertiser;
      TextView textAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (textAdvertiser == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.view_call_to_action;
      Button viewCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (viewCallToAction == null) {
        break missingId;
      }

      id = R.id.view_mediaview;
      FrameLayout viewMediaview = ViewBindings.findChildViewById(rootView, id);
      if (viewMediaview == null) {
        break missingId;
      }

      // Every child was found, so none of the constructor's NonNull arguments can be null here.
      return new CommentAdApplovinBinding((FrameLayout) rootView, imageAvatar, imageAvatarCard,
          textAdvertiser, textMessage, textName, viewCallToAction, viewMediaview);
    }
    // Turns the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
