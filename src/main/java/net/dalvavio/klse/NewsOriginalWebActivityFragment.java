/*
 * Shows the page whose address arrives as the "url" intent extra in a WebView and keeps navigation
 * inside it. It mirrors the page host and title in the action bar and tracks load progress in a
 * progress bar. A submenu offers forward, refresh and opening the address in an external app, and
 * the menu is rebuilt on page start, page finish and resume so its forward state stays current.
 * Interstitial ads are prepared through one of two helpers chosen by a preference, and
 * showInterstitial plays the first available provider in a fixed order; ad callbacks lower media
 * volume while an ad is on screen, restore it on dismissal, then finish the activity.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.AdInterstitialHelper;
import net.dalvavio.klse.helper.AdInterstitialMaxHelper;
import net.dalvavio.klse.helper.AudioHelper;

public class NewsOriginalWebActivityFragment extends SherlockTrackedFragment {

    String TAG = "NewsOriWeb";

    WebView webView;
    ProgressBar progressBar;


    public NewsOriginalWebActivityFragment() {
        mContext = (AppCompatActivity) getActivity();
    }


    /**
     * Cleared after the first finished page, so history starts at that page and pressing back from
     * it closes the activity through webviewGoBack.
     */
    boolean clearHistoryForFirstTime = true;

    /**
     * Google interstitial; null until a load succeeds, and null again once the ad is shown, fails
     * to load or the fragment is destroyed.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    /**
     * Loads asynchronously and stores the result only on success, so showInterstitial skips this
     * provider until a load completes.
     */
    private void newInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(mContext, getString(R.string.admob_interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Restores the volume saved when the ad appeared, then closes the
                        // activity, so dismissing the ad ends the screen.
                        AudioHelper.setStreamVolume(mContext, userMediaVolume);
                        mInterstitialAd = null;
                        mContext.finish();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // The current volume is saved before it is lowered to adVolumePercent;
                        // swapping these two steps would save the lowered level instead.
                        userMediaVolume = AudioHelper.getStreamVolume(mContext);
                        AudioHelper.setStreamVolumeByPercentage(mContext, adVolumePercent);
                        // Dropped once shown so showInterstitial does not pick the same ad object
                        // again.
                        mInterstitialAd = null;
                    }
                });

            }
        });

    }



    /**
     * Media volume captured when an ad appears and restored on dismissal; it stays 0 until an ad
     * has shown.
     */
    private int userMediaVolume = 0;
    /**
     * Percentage handed to AudioHelper.setStreamVolumeByPercentage while an ad is on screen.
     */
    private int adVolumePercent = 20;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);


        // Item ids 1, 2 and 3 are the ones handled in onOptionsItemSelected; building this menu
        // needs webView, which is created in onCreateView.
        SubMenu more = menu.addSubMenu("More");
        MenuItem subMenuItem = more.getItem();
        subMenuItem.setIcon(R.drawable.ic_menu_moreoverflow_mtrl_alpha).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem forward = more.add(0, 1, 0, "Forward").setIcon(R.drawable.ic_forward_mtrl_alpha);
        // Forward is disabled when there is no forward history; the page callbacks and onResume
        // invalidate the menu so this check runs again.
        if (!webView.canGoForward())
            forward.setEnabled(false);

        more.add(0, 2, 0, "Refresh").setIcon(R.drawable.ic_refresh_mtrl_alpha);
        more.add(0, 3, 0, "Open in browser").setIcon(R.drawable.ic_action_browser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_news_original_web, container, false);

        // The launching intent must carry a "url" string extra.
        Bundle extras = mContext.getIntent().getExtras();
        String url = extras.getString("url");

        mContext.setTitle("");
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext.getSupportActionBar().setTitle("News");
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        mContext.getSupportActionBar().setSubtitle("");

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        webView = (WebView) rootView.findViewById(R.id.webview);


        // Enables DOM storage and JavaScript for pages that rely on them; the dark background
        // shows before the content draws.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#212121"));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished");
                // Rebuilding the menu rechecks canGoForward now that the load has finished.
                mContext.supportInvalidateOptionsMenu();

                URL url_domain = null;
                try {
                    // The action bar title becomes only the host part of the loaded address and
                    // the subtitle becomes the page title; an address that cannot be parsed leaves
                    // both unchanged.
                    url_domain = new URL(url);
                    mContext.getSupportActionBar().setTitle(url_domain.getHost());
                    mContext.getSupportActionBar().setSubtitle(webView.getTitle());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // Runs only for the first page to finish.
                if(clearHistoryForFirstTime){
                    view.clearHistory();
                    clearHistoryForFirstTime = false;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mContext.supportInvalidateOptionsMenu();
                URL url_domain = null;
                try {
                    url_domain = new URL(url);
                    mContext.getSupportActionBar().setTitle(url_domain.getHost());
                    mContext.getSupportActionBar().setSubtitle(webView.getTitle());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                Log.i(TAG, "onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(TAG, "onReceivedError");
                // Any load error reported through this older callback shows a short toast; the
                // request-based overload below adds nothing beyond super.
                Toast.makeText(mContext, "Error loading.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never navigates on its own: other addresses are
                // loaded into the same WebView explicitly, while any address containing
                // "tradingview.com" is dropped.
                if (!url.contains("tradingview.com"))
                    webView.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
                if (!request.getUrl().toString().contains("tradingview.com"))
                    webView.loadUrl(request.getUrl().toString());

                return true;
            }

            @Override
            public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
		webView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int progress) {
                // The bar reappears whenever a new load reports under 100 and is hidden again at
                // 100.
                if(progress < 100 && progressBar.getVisibility() == ProgressBar.GONE){
                    progressBar.setVisibility(ProgressBar.VISIBLE);
				}
                progressBar.setProgress(progress);
                if(progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
		webView.loadUrl(url);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);

        // A boolean preference, false by default, chooses between AdInterstitialMaxHelper and
        // AdInterstitialHelper to set up and load the interstitial; showInterstitial later checks
        // both helpers.
        if (prefs.getBoolean("dev.show_applovin_first", false)) {
            AdInterstitialMaxHelper adHelper = new AdInterstitialMaxHelper(mContext);
            adHelper.setupInterstitial();
            adHelper.loadInterstitial();


        }else{
            AdInterstitialHelper adHelper = new AdInterstitialHelper(mContext);
            adHelper.setupInterstitial();
            adHelper.loadInterstitial();

        }

        return rootView;
    }


    private InterstitialAd fbInterstitialAd;
    /**
     * Returns early while an existing ad is still valid. Otherwise it creates a new ad whose
     * listener saves and lowers the volume on display, restores it and finishes the activity on
     * dismissal, and calls showInterstitial as soon as the ad loads.
     */
    private void setupFbInterstitialAd() {

        if (fbInterstitialAd != null && !fbInterstitialAd.isAdInvalidated()) return;

        fbInterstitialAd = new InterstitialAd(mContext, "YOUR_FB_PLACEMENT_ID");


        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e(TAG, "Interstitial ad displayed.");

                userMediaVolume = AudioHelper.getStreamVolume(mContext);
                AudioHelper.setStreamVolumeByPercentage(mContext, adVolumePercent);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");

                //Restore volume
                AudioHelper.setStreamVolume(mContext, userMediaVolume);

                mContext.finish();

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // showInterstitial checks the helper ads first, so a ready helper ad is shown
                // instead of this one.
                showInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };


        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

    }

    /**
     * Shows at most one ad, trying in order: the AdInterstitialMaxHelper ad if ready, the
     * AdInterstitialHelper ad if present, the loaded Facebook ad, and finally the Google ad field;
     * with none available it does nothing. Only the last two branches increment
     * AdHelper.interstitialAdCount here.
     */
    public void showInterstitial() {


        if (AdInterstitialMaxHelper.mInterstitialAd != null && AdInterstitialMaxHelper.mInterstitialAd.isReady()) {
            AdInterstitialMaxHelper adHelper = new AdInterstitialMaxHelper(mContext);
            adHelper.showInterstitial();
        } else if (AdInterstitialHelper.mInterstitialAd != null) {
            AdInterstitialHelper adHelper = new AdInterstitialHelper(mContext);
            adHelper.showInterstitial();
        } else if (fbInterstitialAd!=null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            AdHelper.interstitialAdCount++;
        } else if (mInterstitialAd != null) {
            mInterstitialAd.show(mContext);
            AdHelper.interstitialAdCount++;
        }

    }

    /**
     * Returns true after stepping back in the page history; with no history it finishes the
     * activity and returns false.
     */
    public boolean webviewGoBack () {

        if(webView.canGoBack()){
            webView.goBack();
            return true;
        }else {

            mContext.finish();
            return false;
        }
    }


    @Override
    public void onDestroy() {

		// The Facebook ad is destroyed to release it, and the Google ad reference is dropped.
		if(fbInterstitialAd!=null){
			fbInterstitialAd.destroy();
		}

        if(mInterstitialAd !=null){
            mInterstitialAd = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Ids match the submenu: 1 goes forward, 2 reloads and 3 opens the address externally; up
        // finishes the activity.
        switch (item.getItemId()) {
            case 1:
            {
                webView.goForward();
                break;
            }
            case 2:
            {
                webView.reload();
                break;
            }
            case 3:
            {
                // getUrl is null before any page has loaded, so the external view intent is only
                // sent once an address exists.
                if(webView.getUrl()!=null) {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(webView.getUrl())
                            )
                    );
                }
                break;
            }
            case android.R.id.home: {
                mContext.finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu on return so the forward item's state matches the current history.
        mContext.supportInvalidateOptionsMenu();
    }
}
