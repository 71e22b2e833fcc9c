// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoOperator;

/** A loaded native ad; none is ever loaded by this stand-in. */
public abstract class NativeAd {
    public abstract String getTitle();
    public abstract String getAdSource();
    public abstract String getCallToAction();
    public abstract MediaContent getMediaContent();
    public abstract VideoOperator getVideoOperator();
    public abstract void setDislikeAdListener(DislikeAdListener listener);

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
