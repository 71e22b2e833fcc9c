/*
 * Chooses, builds and loads one banner ad into an activity's or fragment's ad container, picking
 * among AdMob, Huawei, AppLovin and IronSource banners. Both constructors find the container, stop
 * early for the dev package when showOnDev is off, for subscribed users and for users inside a
 * rewarded window, then pick a network from a dev preference, manufacturer and HMS/GMS checks, and
 * a remote-config rate compared with Math.random(). AdMob loads only after the container's first
 * global layout pass, so the adaptive width can be measured. An AdMob failure schedules a rebuild
 * 5 seconds later, and when its message contains "400" it also switches to Huawei or AppLovin; a
 * Huawei failure falls back to AppLovin or AdMob depending on the static AdmobError flag. The
 * owning screen forwards pause, resume and destroy to the AdMob view, and static helpers fetch the
 * unit id into shared preferences, initialize the Mobile Ads SDK and check the rewarded expiry.
 */
package net.dalvavio.klse.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.io.IOException;

import net.dalvavio.klse.Connection;
import net.dalvavio.klse.InAppBillingController;
import net.dalvavio.klse.R;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.model.MobileAd;
import net.dalvavio.klse.rest.UserModel;

import org.apache.http.client.ClientProtocolException;

/**
 * Each instance holds one screen's ad state: the AdMob view and request, the chosen container and
 * a retry handler. The static fields are shared by every instance and act as process-wide
 * switches.
 */
public class AdHelper {
    private static String TAG = "AdHelper";
    Context mContext;
    private AdView adView;
    /**
     * Set to true when the container found is adTabView. It adds a bottom margin to the AdMob view
     * and keeps AppLovin auto refresh running. It is only ever assigned true in this class.
     */
    private boolean isOnTabHost = false;
    private AdRequest adRequest;
    /**
     * Created lazily on the first AdMob load failure. destroy() clears its pending callbacks so
     * that queued retries do not run after the screen is gone.
     */
    private Handler retryHandler;

    public static String AdmobAdUnitIdApiLevel16 = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String adUnitIdDev              = "YOUR_ADMOB_DEV_BANNER_AD_UNIT_ID";

    public static boolean showOnDev = true;
    /**
     * Set once an AdMob error message contains "400". Because it is static it stays set for the
     * process and sends later Huawei failures to AppLovin instead of back to AdMob.
     */
    public static boolean AdmobError = false;
    public static long interstitialAdCount = 2;
    public static long interstitialAdCountTrigger = 2;
    public static boolean tabAdRetried = false;
    /**
     * Painted as the container background behind the AdMob view, so it shows in the bottom-margin
     * strip on the tab host.
     */
    public static int borderColor = Color.TRANSPARENT;
    /**
     * In dp, scaled by density before use; for example, 3 at density 2.0 gives a 6 px bottom
     * margin.
     */
    public static int bannerMargin = 3;
    public static boolean isRewarded = false;
    /**
     * Preference key holding an epoch-millisecond expiry; isRewarded() hides banners until that
     * moment passes.
     */
    public static String prefRewardedBannerExpiry = "ad.rewarded_banner_expiry";

    LinearLayout adContainerView;

    /**
     * Activity entry point; it either hides the container and returns, or starts exactly one
     * network's banner.
     */
    public AdHelper(Activity activity) {
        mContext = activity;

        View adviewContainerLayout = getAdviewContainerLayout(activity, null);
        // With no container there is nowhere to show an ad, so nothing loads and adContainerView
        // stays null.
        if (adviewContainerLayout == null) return;

        if (activity.getPackageName().equals("net.dalvavio.klse.dev") && !showOnDev) {
            adviewContainerLayout.setVisibility(View.GONE);
            return;
        }

        // Being offline only produces a toast, and only with the debug preference on; loading
        // still continues.
        if (!Connection.isOnline(activity) && AdHelper.canShowAdMessage(mContext)) {
            Toast.makeText(mContext, "Not online", Toast.LENGTH_SHORT).show();
        }

        if (new InAppBillingController(activity).isSubscribed()) {
            Log.i(TAG, "is subscribed user");
            adviewContainerLayout.setVisibility(View.GONE);
            return;
        }
        if (isRewarded(mContext)) {
            Log.i(TAG, "is rewarded user");
            adviewContainerLayout.setVisibility(View.GONE);
            return;
        }

        float sizeinPixel = activity.getResources().getDisplayMetrics().density;

        Log.i(TAG, "Height:" + activity.getResources().getDimension(R.dimen.huawei_banner_height));

        int newHeight = (int) (activity.getResources().getDisplayMetrics().density * activity.getResources().getDimension(R.dimen.huawei_banner_height));

        // Branches are tried in order: the dev AppLovin preference, then Huawei devices with HMS
        // but no GMS (hms_banner_rate), then any Huawei device with HMS (ad_huawei_banner_rate),
        // else AdMob. With a rate of 0.3, Math.random() falls at or below it about 30% of the
        // time; a rate of 1.0 always passes.
        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.show_applovin_first", false)) {
            showAppLovinBanner(mContext, null);
        }
        else if (DeviceHelper.getManufacturer().toUpperCase().equals("HUAWEI") && Helper.isHmsAvailable(mContext) && !Helper.isGmsAvailable(mContext) && AGConnectConfig.getInstance() != null && AGConnectConfig.getInstance().getValueAsDouble("hms_banner_rate") >= Math.random()) {
            showHuaweiBanner(mContext);
        } else
        if (DeviceHelper.getManufacturer().toUpperCase().equals("HUAWEI") && Helper.isHmsAvailable(mContext) && AGConnectConfig.getInstance() != null && AGConnectConfig.getInstance().getValueAsDouble("ad_huawei_banner_rate") >= Math.random()) {
            showHuaweiBanner(mContext);
        } else {
            // Relies on adContainerView having been set by getAdviewContainerLayout above.
            waitAndShowAdmobBanner(activity, null);
        }
    }

    /**
     * Converts a dp width to pixels and compares it with the full screen width; for example, 320
     * dp at density 3.0 is 960 px, which fits a 1080 px-wide screen.
     */
    private static boolean canFit(Context context, int size) {
        boolean canFit;

        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());

        if ((context.getResources().getDisplayMetrics().widthPixels) >= pixel) {
            canFit = true;
        } else {
            canFit = false;
        }
        return canFit;
    }

    /**
     * Gates every debug toast and error dialog in this class; it is true only when the
     * dev.debug_ad preference is on.
     */
    public static boolean canShowAdMessage(Context context) {
        Boolean canShow = false;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(sp.getBoolean("dev.debug_ad", false)) {
            canShow = true;
        }

        return canShow;
    }

    /**
     * Returns the anchored adaptive size on every API level.
     */
    private AdSize getAdSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return getAdaptiveAdSize();
        }

        return getAdaptiveAdSize();
    }

    /**
     * Ad width in dp is screen pixels divided by density, truncated; for example, 1080 / 2.75
     * gives 392. mContext must be an AppCompatActivity or the cast throws.
     */
    private AdSize getAdaptiveAdSize() {
        Display display = ((AppCompatActivity)mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        Log.i("adWidth",String.valueOf(adWidth));
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    @RequiresApi
    private AdSize getAdaptiveAdSize2() {
        WindowMetrics metrics = ((AppCompatActivity)mContext).getWindowManager().getCurrentWindowMetrics();
        Rect r = metrics.getBounds();

        float widthPixels;

        float adWidthPixels = adContainerView.getWidth();
        Log.i("adWidthPixels", String.valueOf(adWidthPixels));
        if(adWidthPixels == 0 ) {
            widthPixels = r.width();
        } else {
            widthPixels = adWidthPixels;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);

        Log.i("adWidth 2", String.valueOf(adWidth));
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    @Nullable
    private LinearLayout getAdviewContainerLayout(Activity activity, View view) {
        // Looks for adTabView first; the plain adView fallback is hidden until an ad loads.
        // Whichever is found also becomes adContainerView as a side effect.
        LinearLayout tabHost = (LinearLayout) (view == null ? activity.findViewById(R.id.adTabView) : view.findViewById(R.id.adTabView));
        if(tabHost == null) {
            tabHost = (LinearLayout) (view == null ? activity.findViewById(R.id.adView) : view.findViewById(R.id.adView));
            if(tabHost != null) tabHost.setVisibility(View.GONE);
        }
        if (tabHost == null) {
            return null;
        } else {
            adContainerView = tabHost;
            return tabHost;
        }
    }

    /**
     * For the dev package it writes the fixed dev unit id at once. Otherwise a background thread
     * requests the unit id for this API level from the API host, and the whole MobileAd JSON is
     * stored under "ad" only on HTTP 200 with a non-empty unit_id. Any failure is only logged, so
     * the previously stored value stays.
     */
    public static void getUnitId(final Context context) {
        if (context.getPackageName().equals("net.dalvavio.klse.dev")) {
            MobileAd ad = new MobileAd();
            Gson gson = new Gson();
            ad.unit_id = adUnitIdDev;
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ad", gson.toJson(ad)).apply();
            return;
        }

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = SettingsActivity.apiHost(context) + "/api/?a=ad&platform=android&api_level=" + Build.VERSION.SDK_INT;
               try {
                   OkHttpHelper client = new OkHttpHelper();

                   String result = client.get(url);

                   if (client.lastStatusCode == 200) {
                       Gson gson = new Gson();

                       MobileAd ad = gson.fromJson(result, MobileAd.class);
                       if (ad != null && ad.unit_id != null && !ad.unit_id.equals("")) {
                           // unit_id exists
                           PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ad", gson.toJson(ad)).apply();
                       } else {
                           Log.e(TAG, "Error: failed to get ad unit id");
                       }
                   } else {
                       Log.e(TAG, "Error: response code " + client.lastStatusCode);
                   }
               } catch (ClientProtocolException e) {
                   e.printStackTrace();
               } catch (IOException e) {
                   e.printStackTrace();
               } catch (JsonSyntaxException e) {
                   e.printStackTrace();
               }
            }
        });
        t.start();
    }

    /**
     * The completion callback only flips the static initCompleted flag.
     */
    public static void initialize(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                initCompleted = true;
            }
        });
    }

    /**
     * One-shot guard per instance. Once it is true, later layout passes and later
     * waitAndShowAdmobBanner calls on the same instance do not load AdMob again.
     */
    boolean initialLayoutComplete = false;
    public static boolean initCompleted = false;

    /**
     * The listener is never removed, so it fires on every layout pass; the flag limits loading to
     * the first pass, when the container has a real size. adContainerView must already be set.
     */
    private void waitAndShowAdmobBanner(Context context, View view) {
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    showAdmobBanner(context, view);
                }
            }
        });
    }

    /**
     * Call from the host's teardown. It cancels queued AdMob retries before destroying the AdMob
     * view; banners from the other networks are not touched here.
     */
    public void destroy() {
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
        if (adView != null) {
            adView.destroy();
            Log.i(TAG, "AdView destroy");
        }
    }

    /**
     * Picks the widest fixed size whose dp width fits the screen; for example, 1080 px at density
     * 2.75 fails 728 dp (2002 px) and 480 dp (1320 px) but fits 320 dp (880 px), giving BANNER.
     */
    public AdSize getOptimalAdSize() {
        AdSize adSize;

        if(canFit(mContext, 728)) {
            adSize = AdSize.LEADERBOARD;
            Log.i(TAG, "Leaderboard");
        } else if(canFit(mContext, 480)) {
            adSize = AdSize.FULL_BANNER;
            Log.i(TAG, "Full_banner");
        } else if(canFit(mContext, 320)) {

            adSize = AdSize.BANNER;
            Log.i(TAG, "Banner");
        } else {
            adSize = AdSize.SMART_BANNER;
            Log.i(TAG, "Smart_Banner");
        }

        return adSize;
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
            Log.i(TAG, "AdView pause");
        }
    }

    /**
     * Reloads with the stored request. adRequest is only assigned in showAdmobBanner, just before
     * adView is created.
     */
    public void refreshAd() {
        if (adRequest == null) {
            return;
        }
        adView.loadAd(adRequest);
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
            Log.i(TAG, "AdView resume");
        }
    }
    /**
     * Matches the signed-in user id against two fixed ids; only these users can see the AdMob
     * error dialog.
     */
    public static boolean isTester(Context context) {
        if(UserModel.id(context) == 1 || UserModel.id(context) == 369757) return true;
        return false;
    }
    /**
     * Returns the builder unchanged, so requests carry no test-device settings.
     */
    public AdRequest.Builder setTestDevices(AdRequest.Builder adReqBuilder) {
        return adReqBuilder;
    }

    /**
     * Replaces the container's children with an AppLovin view of fixed height. Unlike the Huawei
     * path, the container found here is not stored in adContainerView. The container becomes
     * visible only on load; a load failure is only logged.
     */
    public void showAppLovinBanner(Context context, View view) {
        LinearLayout tabHost = (LinearLayout)(view == null ? ((Activity)context).findViewById(R.id.adTabView) : view.findViewById(R.id.adTabView));
        if(tabHost == null) {
            tabHost = (LinearLayout)(view == null ? ((Activity)context).findViewById(R.id.adView) : view.findViewById(R.id.adView));
            if(tabHost != null) tabHost.setVisibility(View.GONE);
        } else
            isOnTabHost = true;
        if (tabHost == null) {
            Log.i(TAG, "Layout is null");
            return;
        }

        if (context.getPackageName().equals("net.dalvavio.klse.dev") && !showOnDev) {
            tabHost.setVisibility(View.GONE);
            return;
        }

        // getDimensionPixelSize already returns pixels, so no density scaling follows.
        float sizeinPixel = context.getResources().getDimensionPixelSize(R.dimen.betta_banner_height);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) sizeinPixel);
        Log.i(TAG, "AppLovin Height:" + String.valueOf((int) sizeinPixel));

        String unitId = "YOUR_APPLOVIN_BANNER_AD_UNIT_ID";
        if (context.getPackageName().equals("net.dalvavio.klse.dev")) unitId = "YOUR_APPLOVIN_DEV_BANNER_AD_UNIT_ID";

        MaxAdView applovinAdView = new MaxAdView(unitId, (Activity)context);
        final LinearLayout adViewContainer = tabHost;

        applovinAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.i(TAG, "AppLovin onAdLoaded");
                adViewContainer.setVisibility(View.VISIBLE);
                if(AdHelper.canShowAdMessage(mContext)) Toast.makeText(mContext, "AppLovin ads loaded.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.i(TAG, "AppLovin onAdLoadFailed");
                Log.i(TAG, maxError.toString());
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });
        //Set Width and Height of AdView
        applovinAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) sizeinPixel));

        // Clearing first makes a fallback replace the previous banner instead of stacking beside
        // it.
        tabHost.removeAllViews();
        tabHost.addView(applovinAdView, 0, layoutParams);

        // Outside the tab host, auto refresh is stopped so the first loaded ad stays in place.
        if (!isOnTabHost) {
            applovinAdView.setExtraParameter( "allow_pause_auto_refresh_immediately", "true" );
            applovinAdView.stopAutoRefresh();
        }

        // Load the ad
        applovinAdView.loadAd();
    }

    /**
     * Initializes IronSource for banners on every call and creates the banner before looking up
     * the container. The banner is inserted without clearing existing children, and a load failure
     * empties the container instead of hiding it.
     */
    private void showIronSourceBanner(Context context, View view) {
        Activity activity = (Activity) context;

        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        // Create a banner
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.SMART);

        // Add a view container for the banner's content:
        LinearLayout tabHost = (LinearLayout)(view == null ? activity.findViewById(R.id.adTabView) : view.findViewById(R.id.adTabView));
        if(tabHost == null) {
            tabHost = (LinearLayout)(view == null ? activity.findViewById(R.id.adView) : view.findViewById(R.id.adView));
            if(tabHost != null) tabHost.setVisibility(View.GONE);
        } else
            isOnTabHost = true;
        if (tabHost == null) {
            Log.i(TAG, "Layout is null");
            return;
        }

        if (context.getPackageName().equals("net.dalvavio.klse.dev") && !showOnDev) {
            tabHost.setVisibility(View.GONE);
            return;
        }

        LinearLayout adViewContainer = tabHost;

        adViewContainer.addView(banner, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                Log.i(TAG, "IronSource banner loaded.");
                adViewContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                Log.i(TAG, "IronSource error code:" + String.valueOf(ironSourceError.getErrorCode()));
                Log.i(TAG, ironSourceError.getErrorMessage());
                ((Activity)context).runOnUiThread(new Runnable() {
                    public void run() {
                        adViewContainer.removeAllViews();
                    }
                });
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {

            }
        });
        IronSource.loadBanner(banner);
    }

    private void showHuaweiBanner(Context context) {
        showHuaweiBanner(context, null);
    }

    /**
     * Returns early without HMS. The container found is stored in adContainerView so that a later
     * AdMob fallback targets the same layout.
     */
    private void showHuaweiBanner(Context context, View view) {
        Log.i(TAG, "show Huawei banner");
        if (Helper.isHmsAvailable(context) == false) {
            Log.i(TAG, "Hms not available");
            return;
        }
        LinearLayout tabHost = (LinearLayout)(view == null ? ((Activity)context).findViewById(R.id.adTabView) : view.findViewById(R.id.adTabView));
        if(tabHost == null) {
            tabHost = (LinearLayout)(view == null ? ((Activity)context).findViewById(R.id.adView) : view.findViewById(R.id.adView));
            if(tabHost != null) tabHost.setVisibility(View.GONE);
        } else
            isOnTabHost = true;

        if (tabHost == null) {
            Log.i(TAG, "Layout is null");
            return;
        }
        adContainerView = tabHost;

        if (context.getPackageName().equals("net.dalvavio.klse.dev") && !showOnDev) {
            tabHost.setVisibility(View.GONE);
            return;
        }

        BannerView bannerView = new BannerView(context);

        String adId = "testw6vs28auh3"; // default test key
        String releaseAdId = "YOUR_HUAWEI_BANNER_AD_ID";
        String releaseHmsGmsAdId = "YOUR_HUAWEI_HMS_GMS_BANNER_AD_ID"; // used when both HMS and GMS are available

        // Only the release package gets a real ad id: releaseHmsGmsAdId when both HMS and GMS are
        // present, otherwise releaseAdId. Every other package keeps the test id.
        if (mContext.getPackageName().equals("net.dalvavio.klse")) {
            adId = releaseAdId;
            if (Helper.isHmsAvailable(mContext) && Helper.isGmsAvailable(mContext)) {
                adId = releaseHmsGmsAdId;
            }
        }
        bannerView.setAdId(adId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_SMART);
        // Asks the banner to refresh every 30 seconds.
        bannerView.setBannerRefresh(30);
        tabHost.removeAllViews();
        tabHost.addView(bannerView);

        final LinearLayout adViewContainer = tabHost;
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewContainer.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.VISIBLE);
                if(AdHelper.canShowAdMessage(mContext)) Toast.makeText(mContext, "Huawei ads loaded.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                adViewContainer.setVisibility(View.GONE);
                bannerView.setVisibility(View.GONE);
                Log.e(TAG, "Hms onAdFailedToLoad");
                Log.e(TAG, "Hms error code: " + errorCode);
                if(AdHelper.canShowAdMessage(mContext)) Toast.makeText(mContext, "Hms onAdFailed " + errorCode, Toast.LENGTH_SHORT).show();
                if (AdmobError) {
                    showAppLovinBanner(mContext, view);
                } else {
                    waitAndShowAdmobBanner(mContext, view);
                }
            }
        });

        AdParam param = new AdParam.Builder().build();
        bannerView.loadAd(param);
    }

    /**
     * Builds the AdMob view inside adContainerView, which earlier steps must have set. The local
     * lookup here only updates isOnTabHost and hides the adView fallback. Nothing is built unless
     * the use_ad string resource is "1", and any exception is printed and swallowed.
     */
    private void showAdmobBanner(Context context, View view) {
        LinearLayout tabHost = (LinearLayout) (view == null ? ((Activity)context).findViewById(R.id.adTabView) : view.findViewById(R.id.adTabView));
        if (tabHost == null) {
            tabHost = (LinearLayout) (view == null ? ((Activity)context).findViewById(R.id.adView) : view.findViewById(R.id.adView));
            if (tabHost != null) tabHost.setVisibility(View.GONE);
        } else
            isOnTabHost = true;

        if (context.getPackageName().equals("net.dalvavio.klse.dev") && !showOnDev) {
            adContainerView.setVisibility(View.GONE);
            return;
        }

        Gson gson = new Gson();
        // Retrieve ads id
        String adJson = PreferenceManager.getDefaultSharedPreferences(context).getString("ad", gson.toJson(new MobileAd()));
        MobileAd ad = gson.fromJson(adJson, MobileAd.class);

        if (!context.getPackageName().equals("net.dalvavio.klse.dev")) {
            // The stored unit id is replaced here by a fixed id, and then by adUnitIdDev when the
            // dev.show_admob_dev preference is on.
            ad.unit_id = AdmobAdUnitIdApiLevel16;
        } else {
            ad.unit_id = "ca-app-pub-3940256099942544/6300978111";
        }

        if (!DeviceHelper.getAppVersionName(mContext).contains("b") && !mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
        }

        if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dev.show_admob_dev", false)) {
            ad.unit_id = adUnitIdDev;
        }

        try {
            String use_ad = context.getString(R.string.use_ad);
            if (use_ad.equals("1")) {
                adRequest = setTestDevices(new AdRequest.Builder()).build();

                // Retries call this method again, so the previous view is destroyed before a new
                // one replaces it.
                if (adView != null) adView.destroy();
                adView = new AdView(context);
                adView.setAdSize(getAdSize());
                adView.setAdUnitId(ad.unit_id);
                // Kept hidden until onAdLoaded makes it and the container visible.
                adView.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                if(isOnTabHost) {
                    int bottomMargin = (int)(bannerMargin * context.getResources().getDisplayMetrics().density);
                    layoutParams.setMargins(0,0,0,bottomMargin);
                }

                adView.setLayoutParams(layoutParams);
                adContainerView.setBackgroundColor(borderColor);
                adContainerView.removeAllViews();
                adContainerView.addView(adView);

                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);

                        adContainerView.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);
                        Log.e(TAG, "Admob onAdFailedToLoad");
                        Log.e(TAG, "Admob error message: " + adError.getMessage());
                        Log.e(TAG, "Admob error code: " + adError.getCode());
                        Log.e(TAG, "Admob error response info: " + adError.getResponseInfo());
                        Log.e(TAG, "Admob error cause: " + adError.getCause());
                        if (!SettingsActivity.testAdIgnore && isTester(context)) {
                            String message = "";
                            message += "code: " + adError.getCode();
                            message += "\nmessage: " + adError.getMessage();
                            message += "\nresponse info: " + adError.getResponseInfo();
                            message += "\nerror cause: " + adError.getCause();

                            if(AdHelper.canShowAdMessage(mContext)) {
                                new AlertDialog.Builder(context)
                                        .setTitle("Admob Error info")
                                        .setMessage(message)
                                        .setPositiveButton("Ignore", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                SettingsActivity.testAdIgnore = true;
                                            }
                                        })
                                        .setNegativeButton("Close", null)
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        }

                        // The no-argument Handler binds to the looper of the thread running this
                        // callback.
                        if (retryHandler == null) retryHandler = new Handler();
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Rebuilds and reloads after 5000 ms. Each failure schedules
                                // another attempt, so retries repeat every 5 seconds until a load
                                // succeeds or destroy() clears them. On a "400" message the AdMob
                                // retry starts first, then an analytics event is logged and a
                                // Huawei or AppLovin banner replaces the container's children.
                                showAdmobBanner(context, view);
                                String errorMessage = adError.getMessage();

                                if(errorMessage.contains("400")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("code", adError.getCode());
                                    bundle.putString("message", adError.getMessage());
                                    bundle.putString("type", "banner");
                                    bundle.putString("phone_model", DeviceHelper.getManufacturer() + " " + DeviceHelper.getModel());
                                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                                    mFirebaseAnalytics.logEvent("admob_error", bundle);

                                    // Makes later Huawei failures in this process fall back to
                                    // AppLovin.
                                    AdmobError = true;
                                    if (Helper.isHmsAvailable(mContext)) {
                                        showHuaweiBanner(mContext, view);
                                    } else {
                                        showAppLovinBanner(mContext, view);
                                    }
                                }
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.i(TAG, "Admob onAdLoaded");
                        adContainerView.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.VISIBLE);
                        if(AdHelper.canShowAdMessage(mContext)) Toast.makeText(mContext, "Google Admob ads loaded.", Toast.LENGTH_SHORT).show();
                    }
                });

                String pack = mContext.getPackageName();
                if (pack.equals("net.dalvavio.klse.dev")) {
                }

                adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment entry point. Lookups happen inside the fragment's view, the dev check runs before
     * the container lookup, there is no offline toast, and only one Huawei branch exists, using a
     * strict greater-than rate comparison.
     */
    public AdHelper(Fragment fragment, View view, boolean isTabHost) {
        if (fragment == null) {
            Log.i(TAG, "Fragment gone. Return.");
            return;
        } else {
            // getActivity() is null once the fragment is detached, so the instance stays inert.
            mContext = fragment.getActivity();
            if (mContext == null) {
                Log.i(TAG, "Fragment Activity gone. Return.");
                return;
            }
        }

        if (fragment.getActivity().getPackageName().equals("net.dalvavio.klse.dev") && !showOnDev) {
            return;
        }

        View adviewContainerLayout = getAdviewContainerLayout((AppCompatActivity)mContext, view);
        if (adviewContainerLayout == null) {
            Log.i(TAG, "Can't find the adview view.");
            return;
        }

        if (new InAppBillingController(fragment.getActivity()).isSubscribed()) {
            Log.i(TAG, "is subscribed user");
            adviewContainerLayout.setVisibility(View.GONE);
            return;
        }

        if (isRewarded(mContext)) {
            Log.i(TAG, "is rewarded user");
            adviewContainerLayout.setVisibility(View.GONE);
            return;
        }

        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.show_applovin_first", false)) {
            showAppLovinBanner(mContext, view);
        }

        else if (DeviceHelper.getManufacturer().toUpperCase().equals("HUAWEI") && Helper.isHmsAvailable(mContext) && AGConnectConfig.getInstance() != null && AGConnectConfig.getInstance().getValueAsDouble("ad_huawei_banner_rate") > Math.random()) {
            showHuaweiBanner(mContext, view);
        }
        else {
            waitAndShowAdmobBanner(mContext, view);
        }
    }

    private void showToast(String message) {
    }

    /**
     * Reads the trigger from Firebase remote config, which returns 0 for a missing key. It is
     * independent of the static field with the same name.
     */
    public static long interstitialAdCountTrigger() {
        long trigger = FirebaseRemoteConfig.getInstance().getLong("interstitialAdCountTrigger");
        new StringBuilder().append("interstitialAdCountTrigger ").append(trigger);
        return trigger;
    }

    /**
     * True only while the stored expiry is later than now; a missing key reads as 0, so it returns
     * false. For example, an expiry of now plus 3,600,000 ms hides banners for one hour.
     */
    public static boolean isRewarded(Context context) {
        long expiryMillis = PreferenceManager.getDefaultSharedPreferences(context).getLong(prefRewardedBannerExpiry, 0);
        long now = System.currentTimeMillis();
        if (expiryMillis > now) {
            return true;
        }
        return false;
    }

    /**
     * Grows a view's height from 0 to targetHeight over the animation. The inner class is
     * non-static, so each instance keeps a reference to its AdHelper.
     */
    public class ShowAnim extends Animation {
        View view;
        int targetHeight;
        public ShowAnim(View view, int targetHeight) {
            this.view = view;
            this.targetHeight = targetHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Scales linearly; for example, a target of 150 px at interpolatedTime 0.5 sets the
            // height to 75 px before requesting a new layout.
            int newHeight = (int) (targetHeight * interpolatedTime);
            view.getLayoutParams().height = newHeight;

            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
           return true;
        }
    }
}
