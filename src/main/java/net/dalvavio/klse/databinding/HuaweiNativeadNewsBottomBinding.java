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
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;

import net.dalvavio.klse.R;

/**
 * Binds huawei_nativead_news_bottom, whose root must be a Huawei NativeView. The media view is
 * declared as the Huawei MediaView and adChoiceContainer as the Google AdChoicesView class. The
 * layout must use these exact classes for bind to succeed.
 */
public final class HuaweiNativeadNewsBottomBinding implements ViewBinding {
  @NonNull
  private final NativeView rootView;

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

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * Only bind constructs this, after every view has been found non-null.
   */
  private HuaweiNativeadNewsBottomBinding(@NonNull NativeView rootView,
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

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static HuaweiNativeadNewsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation. addView runs afterwards so bind gets the layout
   * root, and attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static HuaweiNativeadNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.huawei_nativead_news_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuaweiNativeadNewsBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this order, so the exception names the first absent view listed here.
    missingId: {
      id = R.id.ad_choice_container;
      // If the view in the layout is not this declared class, the assignment throws
      // ClassCastException rather than the missing-view error.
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
      // This lookup expects the Huawei MediaView, and any other MediaView class in the layout
      // fails the cast.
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

      // Throws ClassCastException if the layout root is not a Huawei NativeView.
      return new HuaweiNativeadNewsBottomBinding((NativeView) rootView, adChoiceContainer, adUnit,
          nativeAdAdvertiser, nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdImage,
          nativeAdMedia, nativeAdSocialContext, nativeAdTitle);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
