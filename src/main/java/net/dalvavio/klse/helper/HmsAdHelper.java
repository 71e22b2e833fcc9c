/*
 * Loads Huawei HMS ads and, whenever a Huawei load fails, falls back to the Google equivalents
 * owned by the calling screen. The reward ad is shown as soon as it loads, and its reward is
 * persisted to shared preferences. Native ads for the announcements list are inflated, bound and
 * cached by list position in the adapter's huaweiNativeViews map, then attached later by
 * showHuaweiNativeAd. The news-bottom native ad is added straight into the fragment's container
 * once it loads. Each loadAd call is asynchronous, so the listeners run after the calling method
 * has returned.
 */
package net.dalvavio.klse.helper;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import net.dalvavio.klse.AnnouncementsAdapter;
import net.dalvavio.klse.FilterFragment;
import net.dalvavio.klse.NewsFragment;
import net.dalvavio.klse.R;

public class HmsAdHelper {

    public static boolean huaweiRewardFailed = false;
    public static boolean googleRewardFailed = false;
    static String TAG = "HmsAdHelper";

    /**
     * Requires mContext to be an Activity, because the loaded ad is shown with a cast to Activity.
     * It also expects filterFragment's progress dialog to exist, because that dialog is dismissed
     * on load. If loading fails, control passes to filterFragment.createGoogleRewardAd().
     */
    public static void createHmsRewardAd(Context mContext, FilterFragment filterFragment) {

        RewardAd rewardAd = new RewardAd(mContext, "x132y0v2zo");
        RewardAdLoadListener adListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                filterFragment.progress.dismiss();
                rewardAd.show((Activity) mContext, new RewardAdStatusListener() {
                    @Override
                    public void onRewardAdClosed() {
                        // Callback when an ad closes.
                        super.onRewardAdClosed();
                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        //award reward
                        super.onRewarded(reward);
                        // Hides the reward button and stores true under prefScreenerRewarded, so
                        // the reward outlives the fragment. Closing the ad without earning the
                        // reward leaves both unchanged.
                        filterFragment.rootView.findViewById(R.id.btnRewarded).setVisibility(View.GONE);
                        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(PreferenceHelper.prefScreenerRewarded, true).apply();
                    }
                });
            }

            @Override
            public void onRewardAdFailedToLoad(final int errorCode) {
                Log.i(TAG, "onRewardAdFailedToLoad");
                filterFragment.createGoogleRewardAd();
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), adListener);
    }


    /**
     * adPosition is the adapter position the ad belongs to. On success it becomes the map key, and
     * on failure it is handed to adapter.loadGoogleUnifiedAd, so the position ends up with either
     * a cached Huawei view or a Google request.
     */
    static public void loadHuaweiNativeAd(int adPosition, final Context mContext, final AnnouncementsAdapter adapter) {
        Log.i(TAG, "loadHuaweiNativeAd");
        final NativeView nativeAdView = (NativeView) LayoutInflater.from(mContext).inflate(R.layout.ad_huawei_unified, null, false);
        final int position = adPosition;
        final NativeAdLoader nativeAdLoader;

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(mContext, "v8bnbexg65");
        nativeAdLoader = builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Called when the ad is successfully loaded.

                Log.i(TAG, "onNativeAdLoaded");

                // A fresh view is inflated for each loaded ad, so each cached position owns its
                // own NativeView.
                NativeView nativeAdView = (NativeView) LayoutInflater.from(mContext).inflate(R.layout.ad_huawei_unified, null);

                nativeAdView.setTitleView(nativeAdView.findViewById(R.id.ad_title));
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setAdSourceView(nativeAdView.findViewById(R.id.ad_source));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));

                ((TextView) nativeAdView.getTitleView()).setText(nativeAd.getTitle());
                nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                if (nativeAd.getAdSource() != null)
                    ((TextView) nativeAdView.getAdSourceView()).setText(nativeAd.getAdSource());

                // INVISIBLE rather than GONE keeps the source text's space in the layout when the
                // ad has no source.
                nativeAdView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

                if (nativeAd.getCallToAction() != null)
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

                nativeAd.getVideoOperator().hasVideo();

                nativeAdView.setNativeAd(nativeAd);


                // Stored so the adapter can show it later at this position
                adapter.huaweiNativeViews.put(position, nativeAdView);
                nativeAd.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                    }
                });
            }
        }).setAdListener(new AdListener() {
            // Failure hands the same position to the adapter's Google loader, so the row is not
            // left without an ad request.
            @Override
            public void onAdFailed(int errorCode) {
                Log.i(TAG, "Huawei ad error " + errorCode);
                adapter.loadGoogleUnifiedAd(position);
            }
        }).setNativeAdOptions(new NativeAdConfiguration.Builder().setChoicesPosition(1).build()).build();
        // Send the request for a native ad.
        nativeAdLoader.loadAd(
                // Set the loading parameters.
                new AdParam.Builder().build());
    }

    /**
     * Does nothing when no Huawei view is cached for adPosition, and adHolder's visibility then
     * stays as it was. Otherwise the cached view is moved into llContainer, so the same view can
     * be shown again when a row is rebound.
     */
    static public void showHuaweiNativeAd(int adPosition, LinearLayout llContainer, View adHolder, AnnouncementsAdapter adapter) {
        NativeView nativeAdView = adapter.huaweiNativeViews.get(adPosition);

        if (nativeAdView != null) {
            adHolder.setVisibility(View.VISIBLE);
            // A view can have only one parent, so it is first detached from wherever it was shown
            // before. removeAllViews also empties that old parent of any other children.
            if (nativeAdView.getParent() != null)
                ((ViewGroup) nativeAdView.getParent()).removeAllViews();

            llContainer.removeAllViews();
            llContainer.addView(nativeAdView);
        }
    }

    /**
     * Unlike the list ad, nothing is cached here: the loaded view is appended to the fragment's
     * adviews_container without clearing it, so each successful call adds another view. On failure
     * newsFragment.showGoogleUnifiedAd() runs instead.
     */
    static public void showHuaweiNativeAdNewsBottom(final Context mContext, final NewsFragment newsFragment) {

        Log.i(TAG, "showHuaweiNativeAd");

        final NativeAdLoader nativeAdLoader;
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(mContext, "o76yoe260y");
        nativeAdLoader = builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Called when the ad is successfully loaded.
                Log.i(TAG, "huawei onNativeAdLoaded");
                NativeView nativeAdView = (NativeView) LayoutInflater.from(mContext).inflate(R.layout.native_news_huawei_ad, null);

                Log.i(TAG, "title: " + nativeAd.getTitle());
                nativeAdView.setTitleView(nativeAdView.findViewById(R.id.native_ad_title));
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.native_ad_media));
                // This layout also registers an icon view, which the list ad layout does not.
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.native_ad_icon));
                nativeAdView.setAdSourceView(nativeAdView.findViewById(R.id.native_ad_advertiser));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.native_ad_call_to_action));

                ((TextView) nativeAdView.getTitleView()).setText(nativeAd.getTitle());
                nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                if (nativeAd.getAdSource() != null)
                    ((TextView) nativeAdView.getAdSourceView()).setText(nativeAd.getAdSource());

                nativeAdView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

                if (nativeAd.getCallToAction() != null)
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

                nativeAd.getVideoOperator().hasVideo();

                nativeAdView.setNativeAd(nativeAd);

                nativeAd.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                    }
                });

                nativeAdView.setNativeAd(nativeAd);

                // The container is made visible only once an ad has actually loaded.
                LinearLayout container = (LinearLayout) newsFragment.rootView.findViewById(R.id.adviews_container);
                container.setVisibility(View.VISIBLE);
                container.addView(nativeAdView);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.i(TAG, "Huawei ad error " + errorCode);
                newsFragment.showGoogleUnifiedAd();
            }
        }).setNativeAdOptions(new NativeAdConfiguration.Builder().setChoicesPosition(1).build()).build();
        // Send the request for a native ad.
        nativeAdLoader.loadAd(
                // Set the loading parameters.
                new AdParam.Builder().build());
    }
}
