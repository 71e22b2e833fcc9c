/*
 * Receives Facebook native ad events for one adapter position. A load error falls back to an AdMob
 * ad at that position. A loaded ad is stored in the adapter's banner map only if it is still the
 * adapter's current fbNativeBannerAd.
 */
package net.dalvavio.klse;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class NewsListAdapterFbAdListener implements NativeAdListener {

    final NewsListAdapter newsListAdapter;
    final int position;

    NewsListAdapterFbAdListener(NewsListAdapter newsListAdapter, int position) {
        this.newsListAdapter = newsListAdapter;
        this.position = position;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e(newsListAdapter.TAG,"FB AD Error: " + error.getErrorCode() + " " + error.getErrorMessage());
        // Falls back to AdMob for the same position.
        newsListAdapter.loadGoogleUnifiedAd(position);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i(newsListAdapter.TAG,"FB onAdLoaded");
        // Only the ad the adapter last showed counts, so an earlier request that finishes late is
        // dropped.
        if (ad != newsListAdapter.fbNativeBannerAd) {
            return;
        }
        // Destroys the ad already stored at this position before replacing it, then redraws the
        // whole list.
        NativeBannerAd currentNativeBannerAd = newsListAdapter.fbNativeBannerAds.get(position);
        if (currentNativeBannerAd != null) {
            currentNativeBannerAd.destroy();
        }
        newsListAdapter.fbNativeBannerAds.put(position, newsListAdapter.fbNativeBannerAd);
        newsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i(newsListAdapter.TAG,"FB AD clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
