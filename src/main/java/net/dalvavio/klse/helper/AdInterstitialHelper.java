package net.dalvavio.klse.helper;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import net.dalvavio.klse.InAppBillingController;
import net.dalvavio.klse.R;

/**
 * Loads one AdMob interstitial ahead of time and shows it every interstitialAdCountTrigger-th
 * time a screen asks. The loaded ad is static, so it is shared by every screen until it is shown.
 */
public class AdInterstitialHelper {
    private static String TAG = "AdInterstitialHelper";
    public static InterstitialAd mInterstitialAd;
    private static boolean loading = false;

    Activity mContext;
    String adUnitId;

    public AdInterstitialHelper(Activity activity) {
        mContext = activity;
    }

    /**
     * Picks the unit id (the public test id in the dev package) and takes the show interval from
     * remote config when it gives one.
     */
    public void setupInterstitial() {
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        } else {
            adUnitId = mContext.getString(R.string.admob_interstitial_ad_unit_id);
        }

        long trigger = AdHelper.interstitialAdCountTrigger();
        if (trigger > 0) AdHelper.interstitialAdCountTrigger = trigger;
    }

    /**
     * Starts a load unless an ad is already held or loading. Subscribers ("Remove AD") get none.
     */
    public void loadInterstitial() {
        if (new InAppBillingController(mContext).isSubscribed()) return;
        if (mInterstitialAd != null || loading) return;
        if (adUnitId == null) setupInterstitial();

        loading = true;
        InterstitialAd.load(mContext, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                loading = false;
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loading = false;
                mInterstitialAd = null;
                Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Counts this request; when the count has reached the trigger, shows the held ad and starts
     * counting again. The ad is dropped once shown, and a new one is loaded after it closes.
     */
    public void showInterstitial() {
        if (mInterstitialAd == null) return;

        if (AdHelper.interstitialAdCount < AdHelper.interstitialAdCountTrigger) {
            AdHelper.interstitialAdCount++;
            return;
        }

        InterstitialAd ad = mInterstitialAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                loadInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.i(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                mInterstitialAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                mInterstitialAd = null;
            }
        });
        ad.show(mContext);
        AdHelper.interstitialAdCount = 0;
    }
}
