// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A rewarded video: loads report no fill, so the reward callbacks never run. */
public class RewardedVideoAd implements Ad {
    private final String placementId;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) { this.placementId = placementId; }

    @Override public boolean isAdInvalidated() { return true; }
    public boolean isAdLoaded() { return false; }
    public boolean show() { return false; }
    @Override public void destroy() { destroyed = true; }

    /**
     * Audience Network would request a video here, but this stub posts NO_FILL to onError on the
     * main thread, so nothing ever plays or rewards.
     */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        final RewardedVideoAdListener l = config == null ? null : config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null && !destroyed) l.onError(this, AdError.NO_FILL);
        });
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() { return new RewardedVideoAdLoadConfigBuilder(); }

    public static class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) { this.listener = listener; return this; }
        public RewardedVideoLoadAdConfig build() { return new RewardedVideoLoadAdConfig(listener); }
    }

    public static class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) { this.listener = listener; }
    }
}
