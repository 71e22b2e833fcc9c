/*
 * A test screen for ads and remote configuration values. onCreate sets up the toolbar, a two-entry
 * spinner and three buttons: one empties the ad container, and two show the ad_huawei_banner_rate
 * value as a toast, each read from a different remote config service. showGoogleUnifiedAd requests
 * one native ad and, once it arrives, inflates a layout, fills it from the ad's assets and appends
 * it to the ad container. The options menu adds a Refresh icon and a More submenu holding an Info
 * entry.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdTesting extends AppCompatActivity {
    /**
     * Log tag used by the ad request and its loaded-ad callback.
     */
    String TAG = "AdTesting";
    /**
     * Set to the activity itself in onCreate; the ad loader and the inflater read it, so an ad can
     * be requested only after onCreate has run.
     */
    private Context mContext;
    /**
     * Passed only as the parent when inflating the ad layout; loaded ads are added to the view
     * with id ad_container instead.
     */
    LinearLayout nativeAdContainer;
    /**
     * Holds the Refresh item built in onCreateOptionsMenu and stays null until the menu exists.
     */
    MenuItem refreshItem;

    /**
     * Shows the Firebase remote config value of ad_huawei_banner_rate as a double in a toast, for
     * example "Rate is 0.5".
     */
    private void buttonRemoteConfig() {
        showToast( "Rate is " + FirebaseRemoteConfig.getInstance().getDouble("ad_huawei_banner_rate"));
    }
    /**
     * Same key and same toast, but read through AGConnectConfig, so the two services' values can
     * be compared.
     */
    private void buttonRemoteConfigHms() {

        showToast( "Rate is " + AGConnectConfig.getInstance().getValueAsDouble("ad_huawei_banner_rate").doubleValue());
    }

    /**
     * Requests one native ad asynchronously; the view is built later in the loaded listener, and a
     * failed load reaches only the listener's super call, so the container stays as it was.
     */
    private void showGoogleUnifiedAd() {
        Log.i(TAG,"showGoogleUnifiedAd");
        AdLoader.Builder builder = new AdLoader.Builder(this.mContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.i(AdTesting.this.TAG, "onAppInstallAdLoaded");

                // attachToRoot is false because the view is added by hand further down, and to a
                // different container.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(R.layout.ad_unified_design3, nativeAdContainer, false);

                // Resolve find all views. We are making the assumption that all of
                // the relevant views are present in the ad layout and so can be
                // resolved directly.
                // The adView is a ViewGroup, so you can use findViewById to find the views inside
                // the layout
                ImageView adIcon = adView.findViewById(R.id.ad_icon);
                TextView adHeadline = adView.findViewById(R.id.ad_headline);
                TextView adBody = adView.findViewById(R.id.ad_body);
                MediaView adMedia = adView.findViewById(R.id.ad_media);
                ImageView adMediaImage = adView.findViewById(R.id.ad_image);
                TextView adAdvertiser = adView.findViewById(R.id.ad_advertiser);
                LinearLayout adLinear1 = adView.findViewById(R.id.a1);
                Button adAction = adView.findViewById(R.id.ad_action);
                LinearLayout adLinear2 = adView.findViewById(R.id.a2);


                // Let the system know which MediaView should be used for showing a video
                // asset of the ad if one is present.
                adView.setMediaView(adMedia);


                // Register the image so that the system can determine that it's important
                // when rendering the view
                adView.setIconView(adIcon);

                // Registering these views lets the ad SDK treat taps on them as ad interactions;
                // the body view is filled but not registered.
                adView.setCallToActionView(adAction);
                adView.setHeadlineView(adHeadline);
                adView.setImageView(adMediaImage);

                adAction.setText(nativeAd.getCallToAction());
                adHeadline.setText(nativeAd.getHeadline());
                adBody.setText(nativeAd.getBody());

                // An ad may carry no icon, in which case the icon view keeps whatever the layout
                // inflated it with.
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon != null) {
                    adIcon.setImageDrawable(icon.getDrawable());
                }

                // Show one randomly picked image of the ad
                List<NativeAd.Image> adImageList = nativeAd.getImages();
                // Picks one image at random; with three images nextInt(3) gives an index from 0 to
                // 2, while a null or empty list leaves the image view untouched.
                if (adImageList != null && adImageList.size() > 0) {
                    int size = adImageList.size();
                    int index = new Random().nextInt(size);
                    NativeAd.Image image = adImageList.get(index);
                    Drawable drawable = image.getDrawable();
                    adMediaImage.setImageDrawable(drawable);
                }


                // Binds the ad after its asset views are registered, so the SDK links those views
                // to this ad.
                adView.setNativeAd(nativeAd);


                // Each loaded ad is appended, so repeated loads stack several ad views until the
                // clear button empties the container.
                LinearLayout adContainer = findViewById(R.id.ad_container);
                // Optionally, view visibility can be changed here
                adContainer.setVisibility(View.VISIBLE);
                // Add the Ad view into the ad container.
                adContainer.addView(adView);

            }
        });;
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

        };
        builder.withAdListener(adListener);

        NativeAdOptions adOptions2 = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOptions2);

        // Video assets start with the sound off.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Create the AdLoader
        AdLoader adLoader = builder.build();

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Returns at once; the outcome arrives through the listeners set on the builder.
        adLoader.loadAd(adRequest);

    }



    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_testing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        });
        // Must be set before any ad request, since the loader and the inflater use it.
        this.mContext = this;
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        List<String> menuItems = new ArrayList<>();
        getSupportActionBar().setTitle(null);
        // The spinner shows these two fixed labels; no selection listener is attached, so picking
        // one does nothing here.
        menuItems.add("+ New Watchlist");
        menuItems.add("⇅ Arrange");
        ArrayAdapter<String> spinner_adapter = new ArrayAdapter<>(this.mContext, R.layout.spinner_item, menuItems);
        spinner_adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(spinner_adapter);

        // Removes every ad view that the loaded-ad callback appended.
        findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((LinearLayout) AdTesting.this.findViewById(R.id.ad_container)).removeAllViews();
            }
        });

        findViewById(R.id.button_remote_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonRemoteConfig();
            }
        });

        findViewById(R.id.button_remote_config_hms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonRemoteConfigHms();
            }
        });
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 3. SHOW_AS_ACTION_ALWAYS keeps it always on the bar, and a null action view shows
        // the plain icon.
        this.refreshItem = menu.add(0, 3, 0, "Refresh").setIcon(R.drawable.ic_refresh);
        this.refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        this.refreshItem.setActionView(null);
        // Submenu id 10, order 10, always shown. Its Info entry (id 1) uses SHOW_AS_ACTION_IF_ROOM,
        // so it appears only if there is room.
        SubMenu subMenu = menu.addSubMenu(0, 10, 10, "More");
        subMenu.getItem().setIcon(R.drawable.ic_navigation_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu.add(0, 1, 1, "Info").setIcon(R.drawable.ic_action_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Returns the superclass result, which decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }
}
