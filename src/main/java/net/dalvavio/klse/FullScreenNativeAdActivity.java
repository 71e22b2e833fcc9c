/*
 * Loads one native ad for the unit id passed in and lays it out full screen, showing a "preparing"
 * text until the ad arrives. Every exit goes through close(), which sets RESULT_OK and finishes
 * without an animation. The caller therefore gets the same result whether the ad showed, failed to
 * load or had no unit id. The loaded ad is kept in a field so onDestroy can release it.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import net.dalvavio.klse.databinding.ActivityFullScreenNativeAdBinding;
import net.dalvavio.klse.databinding.AdFullscreenNativeBinding;

/**
 * Shows one full screen native ad, started for a result with the extra "adUnitId". It returns when
 * the user closes the ad, or at once when no ad loads. The caller gives the reward on return.
 */
public class FullScreenNativeAdActivity extends AppCompatActivity {
    String TAG = "FullScreenNativeAd";
    private ActivityFullScreenNativeAdBinding binding;
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullScreenNativeAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textPrepareAd.setVisibility(View.VISIBLE);

        String adUnitId = getIntent().getStringExtra("adUnitId");
        // With no unit id, the screen closes before any ad request is made.
        if (adUnitId == null) {
            close();
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(ad -> {
                    // The ad can arrive after the user has already left. It is destroyed then
                    // instead of being bound to a closing window.
                    if (isDestroyed() || isFinishing()) {
                        ad.destroy();
                        return;
                    }
                    nativeAd = ad;
                    showAd(ad);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, "onAdFailedToLoad " + loadAdError.getMessage());
                        close();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each asset view is registered with the NativeAdView before setNativeAd, so the SDK knows
     * which views show which assets. The ad layout is inflated unattached and only then replaces
     * whatever the container held, after which the "preparing" text is hidden.
     */
    private void showAd(NativeAd ad) {
        AdFullscreenNativeBinding adBinding = AdFullscreenNativeBinding.inflate(getLayoutInflater(),
                binding.fullScreenAdviewContainer, false);

        adBinding.nativeAdView.setHeadlineView(adBinding.labelTitle);
        adBinding.nativeAdView.setBodyView(adBinding.labelDescription);
        adBinding.nativeAdView.setIconView(adBinding.iconView);
        adBinding.nativeAdView.setCallToActionView(adBinding.viewCallToAction);
        adBinding.nativeAdView.setMediaView(adBinding.mediaView);

        adBinding.labelTitle.setText(ad.getHeadline());
        adBinding.labelDescription.setText(ad.getBody());
        adBinding.viewCallToAction.setText(ad.getCallToAction());
        // Without an icon, the whole icon container is hidden so no empty slot is left.
        if (ad.getIcon() != null) {
            adBinding.iconView.setImageDrawable(ad.getIcon().getDrawable());
        } else {
            adBinding.iconViewContainer.setVisibility(View.GONE);
        }
        adBinding.mediaView.setMediaContent(ad.getMediaContent());

        // Both close controls lead to the same close().
        adBinding.btnClose.setOnClickListener(v -> close());
        adBinding.buttonClose.setOnClickListener(v -> close());

        adBinding.nativeAdView.setNativeAd(ad);

        binding.fullScreenAdviewContainer.removeAllViews();
        binding.fullScreenAdviewContainer.addView(adBinding.getRoot());
        binding.textPrepareAd.setVisibility(View.GONE);
    }

    private void close() {
        // RESULT_OK is set on every path, including load failures and a missing unit id.
        setResult(RESULT_OK);
        finish();
        // Called after finish(), this removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK, instead of the default cancelled result.
        close();
    }

    @Override
    protected void onDestroy() {
        // nativeAd stays null when no ad arrived, or when the late ad was already destroyed in the
        // load callback.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
