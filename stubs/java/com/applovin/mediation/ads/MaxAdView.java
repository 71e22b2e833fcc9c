// Stand-in for AppLovin MAX (not served): ads load nothing and report no fill.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxErrorCode;

/** A banner that stays empty: every load reports no fill. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setExtraParameter(String key, String value) {}
    public void stopAutoRefresh() {}

    public void loadAd() {
        final MaxAdViewAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill")); });
    }
}
