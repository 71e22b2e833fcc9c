// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    @Override public boolean isAdInvalidated() { return true; }
    public boolean isAdLoaded() { return false; }
    public boolean show() { return false; }
    @Override public void destroy() { destroyed = true; }

    /**
     * Unlike Audience Network, which requests an ad, this posts NO_FILL to onError on the main
     * thread, so onAdLoaded never runs and show always fails.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener l = config == null ? null : config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null && !destroyed) l.onError(this, AdError.NO_FILL);
        });
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() { return new InterstitialAdLoadConfigBuilder(); }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) { this.listener = listener; return this; }
        public InterstitialLoadAdConfig build() { return new InterstitialLoadAdConfig(listener); }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) { this.listener = listener; }
    }
}
