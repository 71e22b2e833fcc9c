// Stand-in for AppLovin MAX (not served): ads load nothing and report no fill.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.app.Activity;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.MaxRewardedAdListener;

/** A rewarded ad that never loads, so no reward is ever given. */
public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) { return new MaxRewardedAd(adUnitId); }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void loadAd() {
        final MaxRewardedAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill")); });
    }

    /** Shows only a loaded ad; none ever is. */
    public void showAd() {}
}
