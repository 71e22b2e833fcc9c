// Stand-in for AppLovin MAX (not served): ads load nothing and report no fill.
package com.applovin.mediation.nativeAds;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxErrorCode;

/** Loads native ads; every load reports no fill. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd(MaxNativeAdView nativeAdView) {
        final MaxNativeAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onNativeAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill")); });
    }

    public void destroy(MaxAd ad) {}

    public void destroy() {}
}
