// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

/** A rewarded ad that never loads, so no reward is ever given. */
public class RewardAd {
    public RewardAd(Context context, String adId) {}

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD); });
    }

    /** Shows only a loaded ad; none ever is. */
    public void show(Activity activity) {}

    /** Shows only a loaded ad; none ever is, so the listener is not called. */
    public void show(Activity activity, RewardAdStatusListener listener) {}
}
