// Stand-in for the Smaato SOMA SDK (not served): ads load nothing and report no fill.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();
    void onWillShow();
    void onWillOpenLandingPage();
    void onWillClose();
    void onFailedToLoadAd();
}
