// Stand-in for AppLovin MAX (not served): ads load nothing and report no fill.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxErrorCode;

/** An interstitial that never loads. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public boolean isReady() { return false; }

    public void loadAd() {
        final MaxAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill")); });
    }

    /** Shows only a loaded ad; none ever is. */
    public void showAd() {}
}
