/*
 * Loads one interstitial from a fixed ad unit and shows it as soon as it arrives, using the
 * reward-video screen's layout as a backdrop. The activity lasts only as long as the ad flow.
 * Dismissal, a show failure or a load failure each finish it, and the two failures also show a
 * toast with the error message.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Developer screen that loads one interstitial ad and shows it at once; it closes when the ad is
 * dismissed, and says so when no ad comes.
 */
public class InterstitialAdActivity extends SherlockTrackedFragmentActivity {
    private static final String TAG = "InterstitialAdActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        setTitle("Interstitial Ad");

        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // If the user left while the ad was loading, the loaded ad is dropped instead of
                // being shown over a closing screen.
                if (isFinishing() || isDestroyed()) return;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Toast.makeText(InterstitialAdActivity.this, "Interstitial failed to show: " + adError.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                interstitialAd.show(InterstitialAdActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                // Logged before the lifecycle check, so a failure is recorded even when the screen
                // is already gone.
                if (isFinishing() || isDestroyed()) return;
                Toast.makeText(InterstitialAdActivity.this, "Interstitial failed to load: " + loadAdError.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
