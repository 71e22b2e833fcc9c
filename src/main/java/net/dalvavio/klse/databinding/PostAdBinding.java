/*
 * Binds the post_ad layout, whose root is a Google Mobile Ads NativeAdView, exposing the media
 * view, rating bar, call-to-action button, avatar, text fields and an attachments container as
 * typed fields. inflate builds the tree and passes it to bind. bind looks up all nine children in
 * a fixed order and builds the binding only if every one exists. A missing child ends the search
 * at once with a NullPointerException that names its ID, so later children are never checked. No
 * content is set here; the fields only hold references.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalvavio.klse.R;

public final class PostAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * MediaView comes from the Google Mobile Ads native ad package and is looked up by
   * native_ad_media, just like the plain Android views.
   */
  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final RatingBar starRatingView;

  @NonNull
  public final TextView textDatetime;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStore;

  @NonNull
  public final Button viewCallToAction;

  private PostAdBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout attachmentsContainer, @NonNull ImageView imageAvatar,
      @NonNull MediaView nativeAdMedia, @NonNull RatingBar starRatingView,
      @NonNull TextView textDatetime, @NonNull TextView textMessage, @NonNull TextView textName,
      @NonNull TextView textStore, @NonNull Button viewCallToAction) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.imageAvatar = imageAvatar;
    this.nativeAdMedia = nativeAdMedia;
    this.starRatingView = starRatingView;
    this.textDatetime = textDatetime;
    this.textMessage = textMessage;
    this.textName = textName;
    this.textStore = textStore;
    this.viewCallToAction = viewCallToAction;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.post_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in declaration order. For example, if text_datetime and view_call_to_action were
    // both missing, the block stops at text_datetime and the error names it, because id was set to
    // that ID just before the break.
    missingId: {
      id = R.id.attachments_container;
      LinearLayout attachmentsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.star_rating_view;
      RatingBar starRatingView = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (starRatingView == null) {
        break missingId;
      }

      id = R.id.text_datetime;
      TextView textDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_store;
      TextView textStore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStore == null) {
        break missingId;
      }

      id = R.id.view_call_to_action;
      Button viewCallToAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewCallToAction == null) {
        break missingId;
      }

      // The NativeAdView cast runs only after all nine children are found, so a root of another
      // type fails here with ClassCastException instead of the missing-view error.
      return new PostAdBinding((NativeAdView) rootView, attachmentsContainer, imageAvatar,
          nativeAdMedia, starRatingView, textDatetime, textMessage, textName, textStore,
          viewCallToAction);
    }
    // getResourceName turns the ID saved before the break into a full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
