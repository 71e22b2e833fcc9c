// Stand-in for ironSource LevelPlay (not served): ads load nothing and report no fill.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private IronSource() {}

    /**
     * Does nothing in this stub; the real SDK starts initializing the listed ad units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** Every banner load reports no fill. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        final LevelPlayBannerListener l = banner.getLevelPlayBannerListener();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onAdLoadFailed(new IronSourceError(IronSourceError.ERROR_BN_LOAD_NO_FILL, "No fill"));
        });
    }
}
