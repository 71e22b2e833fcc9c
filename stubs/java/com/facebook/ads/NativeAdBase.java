// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** The common part of native ads: a load reports no fill, so the text getters stay empty. */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean destroyed;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override public boolean isAdInvalidated() { return true; }
    public boolean isAdLoaded() { return false; }

    /**
     * These getters give empty text and null images, where Audience Network returns the assets of
     * a loaded ad.
     */
    public String getAdHeadline() { return ""; }
    public String getAdBodyText() { return ""; }
    public String getAdvertiserName() { return ""; }
    public String getAdSocialContext() { return ""; }
    public String getAdCallToAction() { return ""; }
    public Image getAdIcon() { return null; }
    public Image getAdCoverImage() { return null; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public void setOnTouchListener(View.OnTouchListener listener) {}
    public void unregisterView() {}
    @Override public void destroy() { destroyed = true; }

    /** Older load with the listener given through setAdListener. */
    public void loadAd() { reportNoFill(adListener); }

    public void loadAd(NativeLoadAdConfig config) { reportNoFill(config == null ? null : config.listener); }

    /**
     * Instead of requesting an ad as Audience Network does, every load posts NO_FILL to onError on
     * the main thread, so onAdLoaded never runs.
     */
    void reportNoFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && !destroyed) listener.onError(this, AdError.NO_FILL);
        });
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() { return new NativeAdLoadConfigBuilder(); }

    public static class Image {
        private final String url;

        Image(String url) { this.url = url; }

        public String getUrl() { return url; }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) { this.listener = listener; return this; }
        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(listener); }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) { this.listener = listener; }
    }
}
