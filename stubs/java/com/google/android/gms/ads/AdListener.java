// Stand-in for the Google Mobile Ads SDK (not served): ads load nothing and report no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError adError) {
        onAdFailedToLoad(adError.getCode());
    }

    /** Older callback with the error code only; the SDK still reports through it. */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {}

    public void onAdImpression() {}
    @Deprecated
    public void onAdLeftApplication() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
