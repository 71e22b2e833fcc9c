/*
 * Holds typed references to the root and ten child views of the google_ad_unit_unified layout,
 * whose root is a NativeAdView. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or hand an already inflated root straight to bind. bind
 * looks up the children by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so a binding object exists only when every view was found. All fields are
 * final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalvavio.klse.R;

public final class GoogleAdUnitUnifiedBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to NativeAdView, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AdChoicesView adChoiceContainer;

  @NonNull
  public final FrameLayout adUnit;

  @NonNull
  public final TextView nativeAdAdvertiser;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final ImageView nativeAdImage;

  /**
   * This MediaView is the Google Mobile Ads native ad type, not a platform widget.
   */
  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what keeps the
   * NonNull promise on each public field.
   */
  private GoogleAdUnitUnifiedBinding(@NonNull NativeAdView rootView,
      @NonNull AdChoicesView adChoiceContainer, @NonNull FrameLayout adUnit,
      @NonNull TextView nativeAdAdvertiser, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
      @NonNull ImageView nativeAdImage, @NonNull MediaView nativeAdMedia,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adChoiceContainer = adChoiceContainer;
    this.adUnit = adUnit;
    this.nativeAdAdvertiser = nativeAdAdvertiser;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdImage = nativeAdImage;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
  }

  /**
   * Narrows the ViewBinding return type so callers get the NativeAdView without a cast.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static GoogleAdUnitUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAdUnitUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is always forced off and done
    // below, so bind receives the layout root rather than the parent that inflate would return
    // when attaching.
    View root = inflater.inflate(R.layout.google_ad_unit_unified, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAdUnitUnifiedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so at a break id still holds the id that failed; the
    // return inside the block is reached only when all ten views were found.
    missingId: {
      id = R.id.ad_choice_container;
      AdChoicesView adChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoiceContainer == null) {
        break missingId;
      }

      id = R.id.ad_unit;
      FrameLayout adUnit = ViewBindings.findChildViewById(rootView, id);
      if (adUnit == null) {
        break missingId;
      }

      id = R.id.native_ad_advertiser;
      TextView nativeAdAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAdvertiser == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      ImageView nativeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdImage == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // Even with every child present, this cast throws ClassCastException if rootView is not a
      // NativeAdView.
      return new GoogleAdUnitUnifiedBinding((NativeAdView) rootView, adChoiceContainer, adUnit,
          nativeAdAdvertiser, nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdImage,
          nativeAdMedia, nativeAdSocialContext, nativeAdTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string; for example, if every
    // view up to the call-to-action button exists but native_ad_icon does not, the message ends in
    // :id/native_ad_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
