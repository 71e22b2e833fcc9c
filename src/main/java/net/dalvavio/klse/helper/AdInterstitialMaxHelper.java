package net.dalvavio.klse.helper;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import net.dalvavio.klse.InAppBillingController;

/**
 * The AppLovin MAX counterpart of AdInterstitialHelper: one static interstitial, loaded ahead of
 * time and shown every interstitialAdCountTrigger-th time a screen asks.
 */
public class AdInterstitialMaxHelper {
    private static String TAG = "AdInterstitialMaxHelper";
    public static MaxInterstitialAd mInterstitialAd;

    Activity mContext;

    public AdInterstitialMaxHelper(Activity activity) {
        mContext = activity;
    }

    /**
     * Makes the interstitial once per process; a later load after each close comes from its
     * listener.
     */
    public void setupInterstitial() {
        if (mInterstitialAd != null) return;

        String unitId = "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID";
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) unitId = "YOUR_APPLOVIN_DEV_INTERSTITIAL_AD_UNIT_ID";

        mInterstitialAd = new MaxInterstitialAd(unitId, mContext);
        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Load the next one once this ad closes.
                mInterstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.i(TAG, "onAdLoadFailed: " + error);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                mInterstitialAd.loadAd();
            }
        });
    }

    /** Starts a load unless the ad is ready. Subscribers ("Remove AD") get none. */
    public void loadInterstitial() {
        if (new InAppBillingController(mContext).isSubscribed()) return;
        if (mInterstitialAd == null) setupInterstitial();
        if (!mInterstitialAd.isReady()) mInterstitialAd.loadAd();
    }

    /** Counts this request and shows the ready ad when the count has reached the trigger. */
    public void showInterstitial() {
        if (mInterstitialAd == null || !mInterstitialAd.isReady()) return;

        if (AdHelper.interstitialAdCount < AdHelper.interstitialAdCountTrigger) {
            AdHelper.interstitialAdCount++;
            return;
        }

        mInterstitialAd.showAd();
        AdHelper.interstitialAdCount = 0;
    }
}
