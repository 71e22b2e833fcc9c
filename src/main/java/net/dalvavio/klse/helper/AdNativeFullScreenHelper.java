/*
 * Fetches one native ad and renders it into a page's nativeAdFullNews container. A caller passes
 * its page root to loadNativeAd(View): an ad already held is shown at once; otherwise a load
 * starts, and the loaded callback shows the ad in the last root recorded. The held ad stays after
 * it is shown, so later pages reuse it until destroy releases it. The loading flag keeps
 * overlapping calls from starting a second request.
 */
package net.dalvavio.klse.helper;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.dalvavio.klse.InAppBillingController;
import net.dalvavio.klse.R;

/**
 * Loads the full-page native ad of the news pager's ad page and puts it into that page's
 * nativeAdFullNews container (layout ad_fullscreen_native).
 */
public class AdNativeFullScreenHelper {
    private static String TAG = "AdNativeFullScreen";
    /**
     * Used for inflation and the subscription check, and to release ads that arrive after the
     * activity is destroyed.
     */
    Activity mContext;
    NativeAd nativeAd;
    /**
     * True from loadAd until either callback runs; both callbacks reset it, so a failed load can
     * be tried again.
     */
    boolean loading = false;
    /**
     * The root most recently asked for an ad; a load that finishes later fills this root, not
     * earlier ones.
     */
    View pendingRootView;

    public AdNativeFullScreenHelper(Activity activity) {
        mContext = activity;
    }

    /** Loads an ad ahead of time. Subscribers ("Remove AD") get none. */
    public void loadNativeAd() {
        if (new InAppBillingController(mContext).isSubscribed()) return;
        // An ad already held, or one being loaded, means no new request is made.
        if (nativeAd != null || loading) return;

        String adUnitId = "YOUR_ADMOB_FULL_SCREEN_NATIVE_AD_UNIT_ID";
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
            adUnitId = "ca-app-pub-3940256099942544/2247696110";
        }

        loading = true;
        AdLoader adLoader = new AdLoader.Builder(mContext, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        loading = false;
                        // An ad that arrives after the activity is gone is released and not kept.
                        if (mContext.isDestroyed()) {
                            ad.destroy();
                            return;
                        }
                        nativeAd = ad;
                        // Covers the case where loadNativeAd(View) started this load: the waiting
                        // root is filled now.
                        if (pendingRootView != null) show(pendingRootView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        loading = false;
                        Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        // Nothing to show: the ad page stays empty rather than holding a blank box.
                        if (pendingRootView != null) {
                            View container = pendingRootView.findViewById(R.id.nativeAdFullNews);
                            if (container != null) container.setVisibility(View.GONE);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the ad in rootView's nativeAdFullNews, loading one first when none is held. */
    public void loadNativeAd(View rootView) {
        // Recorded before branching, so a load started here, or one already running, knows where
        // to render.
        pendingRootView = rootView;
        if (nativeAd != null) {
            show(rootView);
        } else {
            loadNativeAd();
        }
    }

    private void show(View rootView) {
        View container = rootView.findViewById(R.id.nativeAdFullNews);
        // A root whose nativeAdFullNews view is missing or is not a ViewGroup is left untouched.
        if (!(container instanceof ViewGroup)) return;

        // Inflated against the container for its layout params but not attached; old children are
        // cleared first, so repeated shows leave a single ad view.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(R.layout.ad_fullscreen_native, (ViewGroup) container, false);
        populate(nativeAd, adView);
        ((ViewGroup) container).removeAllViews();
        ((ViewGroup) container).addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /** Fills the views of ad_fullscreen_native with the ad's assets and hands the view to the ad. */
    public static void populate(NativeAd ad, NativeAdView adView) {
        TextView title = adView.findViewById(R.id.labelTitle);
        TextView description = adView.findViewById(R.id.labelDescription);
        ImageView icon = adView.findViewById(R.id.iconView);
        MediaView media = adView.findViewById(R.id.mediaView);
        Button action = adView.findViewById(R.id.viewCallToAction);

        adView.setHeadlineView(title);
        adView.setBodyView(description);
        adView.setIconView(icon);
        adView.setMediaView(media);
        adView.setCallToActionView(action);

        title.setText(ad.getHeadline());
        description.setText(ad.getBody());
        action.setText(ad.getCallToAction());
        // With no icon asset the ImageView is hidden rather than left empty.
        if (ad.getIcon() != null) {
            icon.setImageDrawable(ad.getIcon().getDrawable());
        } else {
            icon.setVisibility(View.GONE);
        }
        media.setMediaContent(ad.getMediaContent());
        // Called after the asset views are registered on adView, so the ad binds to them.
        adView.setNativeAd(ad);
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Forgetting the root means a load still running will not render into it; its callback
        // then only stores the ad.
        pendingRootView = null;
    }
}
