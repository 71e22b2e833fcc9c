package net.dalvavio.klse.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * The points wallet that pays for AI summaries, news audio and screener filters, and the rewarded
 * interstitial that earns points. Points are kept in memory for the life of the process.
 */
public class RewardedInterstitialHelper {
    private static String TAG = "RewardedInterstitial";
    public static int points = 0;

    Activity mContext;
    RewardedInterstitialListener listener;

    public RewardedInterstitialHelper(Activity activity) {
        mContext = activity;
    }

    /** Takes the points used; the wallet does not go below zero. */
    public static void deductPoints(Context context, int pointsUsed) {
        points = Math.max(0, points - pointsUsed);
        Log.i(TAG, "points left: " + points);
    }

    public void setRewardedInterstitialListener(RewardedInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a rewarded interstitial and shows it as soon as it is loaded. The reward's amount is
     * added to the points before the listener hears of it.
     */
    public void loadRewardedInterstitialAd() {
        String adUnitId = "YOUR_ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID";
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
            adUnitId = "ca-app-pub-3940256099942544/5354046379";
        }

        RewardedInterstitialAd.load(mContext, adUnitId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                if (listener != null) listener.onRewardedInterstitialAdLoaded();

                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) listener.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        if (listener != null) listener.onRewardedInterstitialAdFailedToLoad(adError.getMessage());
                    }
                });

                ad.show(mContext, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        points += rewardItem.getAmount();
                        if (listener != null) listener.onUserEarnedReward();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                if (listener != null) listener.onRewardedInterstitialAdFailedToLoad(loadAdError.getMessage());
            }
        });
    }

    public interface RewardedInterstitialListener {
        void onRewardedInterstitialAdLoaded();

        void onRewardedInterstitialAdFailedToLoad(String errorMessage);

        void onAdDismissedFullScreenContent();

        void onUserEarnedReward();
    }
}
