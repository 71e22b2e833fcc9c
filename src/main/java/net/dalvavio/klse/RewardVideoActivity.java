/*
 * Gives the user banner-free time in exchange for watching a rewarded ad. Before loading, it reads
 * the stored expiry under AdHelper.prefRewardedBannerExpiry and closes at once when more than
 * maxRewardMinutes − rewardMinutes remain. Otherwise it loads the ad, shows it as soon as it
 * arrives, and on each reward writes a later expiry back to the default preferences. It finishes
 * after dismissal, a failure to show or a failure to load.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import net.dalvavio.klse.helper.AdHelper;

/**
 * Watch a rewarded video to hide the banner ads for a while. The screen shows "loading" while the
 * video loads, plays it at once, and closes when it is dismissed or when no video is available.
 * Each reward adds rewardMinutes to AdHelper's banner-free expiry, up to maxRewardMinutes ahead.
 */
public class RewardVideoActivity extends SherlockTrackedFragmentActivity {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Both values are minutes. With 10 and 20, the screen opens only while at most 10 ad-free
     * minutes remain.
     */
    public static long rewardMinutes = 10;
    public static long maxRewardMinutes = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        setTitle("Reward Video");

        // Example: 12 minutes left is 720000 ms, which is above (20 − 10) × 60000 = 600000, so the
        // screen closes. With 8 minutes left it goes on, and a reward brings the total to 18.
        if (remainingMillis() > (maxRewardMinutes - rewardMinutes) * 60000) {
            Toast.makeText(this, "You have more than " + (maxRewardMinutes - rewardMinutes) + " minutes ad-free. Come again later!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String adUnitId = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        // The package ending in ".dev" loads a different ad unit id.
        if (getPackageName().equals("net.dalvavio.klse.dev")) {
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        }

        RewardedAd.load(this, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // The load can finish after the user has left; the ad is then not shown.
                if (isFinishing() || isDestroyed()) return;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Toast.makeText(RewardVideoActivity.this, "The video could not be shown.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                rewardedAd.show(RewardVideoActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        addReward();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                // The failure is logged first, so it is recorded even when the screen is already
                // closing.
                if (isFinishing() || isDestroyed()) return;
                Toast.makeText(RewardVideoActivity.this, "No video is available right now. Please try again later!", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private long remainingMillis() {
        // 0 is the default when no expiry is stored, and a past expiry also gives 0, never a
        // negative value.
        long expiry = PreferenceManager.getDefaultSharedPreferences(this).getLong(AdHelper.prefRewardedBannerExpiry, 0);
        return Math.max(0, expiry - System.currentTimeMillis());
    }

    /** Extends the banner-free time from now, or from its current end when some is left. */
    private void addReward() {
        long now = System.currentTimeMillis();
        // Example: with 5 minutes left, the expiry becomes now + 15 minutes. Because entry needs
        // at most max − reward minutes left, one reward keeps the total within maxRewardMinutes.
        long expiry = now + remainingMillis() + rewardMinutes * 60000;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(AdHelper.prefRewardedBannerExpiry, expiry).apply();
        // Integer division drops part minutes, so 14.5 minutes left shows as 14.
        Toast.makeText(this, "Ads are hidden for " + ((expiry - now) / 60000) + " minutes. Thank you!", Toast.LENGTH_LONG).show();
    }
}
