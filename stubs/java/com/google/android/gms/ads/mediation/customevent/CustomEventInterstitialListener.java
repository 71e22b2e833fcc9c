// Stand-in for the Google Mobile Ads SDK (not served): ads load nothing and report no fill.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();
    void onAdOpened();
    void onAdClosed();
    void onAdLeftApplication();
    void onAdFailedToLoad(int errorCode);
}
