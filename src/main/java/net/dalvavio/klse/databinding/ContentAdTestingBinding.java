/*
 * Binds the content_ad_testing layout, a LinearLayout root holding five buttons and two
 * LinearLayout containers, to typed final fields. The inflate methods inflate the layout without
 * attaching it and pass the root to bind. bind finds each of the seven children by id in order and
 * constructs the binding, or throws NullPointerException naming the first id it did not find. Two
 * ids use underscores, google_native_ad_container and native_ad_container, while their fields use
 * camel case.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class ContentAdTestingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonInterstitialHms;

  @NonNull
  public final Button buttonLoadAd;

  @NonNull
  public final Button buttonNativeHms;

  @NonNull
  public final Button buttonRemoteConfig;

  @NonNull
  public final Button buttonRemoteConfigHms;

  /**
   * Filled from the view with id google_native_ad_container; the field name differs from the id.
   */
  @NonNull
  public final LinearLayout googleNativeAdContainer;

  @NonNull
  public final LinearLayout nativeAdContainer;

  /**
   * Private; bind calls it only after all seven lookups succeed.
   */
  private ContentAdTestingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonInterstitialHms, @NonNull Button buttonLoadAd,
      @NonNull Button buttonNativeHms, @NonNull Button buttonRemoteConfig,
      @NonNull Button buttonRemoteConfigHms, @NonNull LinearLayout googleNativeAdContainer,
      @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.buttonInterstitialHms = buttonInterstitialHms;
    this.buttonLoadAd = buttonLoadAd;
    this.buttonNativeHms = buttonNativeHms;
    this.buttonRemoteConfig = buttonRemoteConfig;
    this.buttonRemoteConfigHms = buttonRemoteConfigHms;
    this.googleNativeAdContainer = googleNativeAdContainer;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdTestingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than parent because attachToRoot is false; that root must
    // be a LinearLayout for bind's cast to pass.
    View root = inflater.inflate(R.layout.content_ad_testing, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdTestingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A missing buttonInterstitialHms is reported even when later ids are also missing, because
      // the checks stop at the first break.
      id = R.id.buttonInterstitialHms;
      Button buttonInterstitialHms = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterstitialHms == null) {
        break missingId;
      }

      id = R.id.buttonLoadAd;
      Button buttonLoadAd = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadAd == null) {
        break missingId;
      }

      id = R.id.buttonNativeHms;
      Button buttonNativeHms = ViewBindings.findChildViewById(rootView, id);
      if (buttonNativeHms == null) {
        break missingId;
      }

      id = R.id.buttonRemoteConfig;
      Button buttonRemoteConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoteConfig == null) {
        break missingId;
      }

      id = R.id.buttonRemoteConfigHms;
      Button buttonRemoteConfigHms = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoteConfigHms == null) {
        break missingId;
      }

      id = R.id.google_native_ad_container;
      LinearLayout googleNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type shows up as ClassCastException
      // rather than as a missing id.
      return new ContentAdTestingBinding((LinearLayout) rootView, buttonInterstitialHms,
          buttonLoadAd, buttonNativeHms, buttonRemoteConfig, buttonRemoteConfigHms,
          googleNativeAdContainer, nativeAdContainer);
    }
    // The message shows the full resource name, such as "net.dalvavio.klse:id/native_ad_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
