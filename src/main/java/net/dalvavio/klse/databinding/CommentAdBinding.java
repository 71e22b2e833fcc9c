/*
 * Binds the comment_ad layout, whose root is a NativeAdView from the Google Mobile Ads library, to
 * typed fields. The inflate overloads build the tree and call bind, which finds seven children by
 * id and then casts the root to NativeAdView. The ids match those of CommentAdBinding's
 * FrameLayout counterpart, but the types differ: the media slot here is a MediaView and the
 * call-to-action is a TextView.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalvavio.klse.R;

public final class CommentAdBinding implements ViewBinding {
  /**
   * Typed NativeAdView, so getRoot hands callers the ad container without a further cast.
   */
  @NonNull
  private final com.google.android.gms.ads.nativead.NativeAdView rootView;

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
   * Declared as TextView, so any TextView subclass in the layout is accepted under
   * view_call_to_action.
   */
  @NonNull
  public final TextView viewCallToAction;

  /**
   * Must be a MediaView in the layout; a view of another class with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MediaView viewMediaview;

  private CommentAdBinding(@NonNull com.google.android.gms.ads.nativead.NativeAdView rootView,
      @NonNull ImageView imageAvatar, @NonNull CardView imageAvatarCard,
      @NonNull TextView textAdvertiser, @NonNull TextView textMessage, @NonNull TextView textName,
      @NonNull TextView viewCallToAction, @NonNull MediaView viewMediaview) {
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
  public com.google.android.gms.ads.nativead.NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated NativeAdView, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.comment_ad, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child, or ClassCastException if rootView
   * is not a NativeAdView.
   */
  @NonNull
  public static CommentAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so imageAvatar is reported first when several ids are
      // absent.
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
      TextView viewCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (viewCallToAction == null) {
        break missingId;
      }

      id = R.id.view_mediaview;
      MediaView viewMediaview = ViewBindings.findChildViewById(rootView, id);
      if (viewMediaview == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a wrong root type is
      // detected after the missing-id checks.
      return new CommentAdBinding((com.google.android.gms.ads.nativead.NativeAdView) rootView,
          imageAvatar, imageAvatarCard, textAdvertiser, textMessage, textName, viewCallToAction,
          viewMediaview);
    }
    // Resolves the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
