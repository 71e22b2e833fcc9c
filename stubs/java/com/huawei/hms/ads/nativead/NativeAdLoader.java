// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/** Loads native ads; every load reports "no ad" to the ad listener. */
public class NativeAdLoader {
    private final AdListener adListener;

    NativeAdLoader(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdParam param) {
        final AdListener l = adListener;
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onAdFailed(AdParam.ErrorCode.NO_AD); });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adId) {}

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) { return this; }
        public Builder setAdListener(AdListener listener) { this.adListener = listener; return this; }
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) { return this; }
        public NativeAdLoader build() { return new NativeAdLoader(adListener); }
    }
}
