/*
 * Bridges the Google Mobile Ads custom-event interstitial interface to a Smaato Interstitial.
 * requestInterstitialAd stores the Google listener, creates the Smaato ad with its ad space and
 * publisher ids, and starts loading it. The Smaato listener callbacks then forward each event to
 * the stored Google listener. showInterstitial needs the interstitial that requestInterstitialAd
 * creates.
 */
package net.dalvavio.klse.smaato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class InterstitialAdMobMediationAdapter implements CustomEventInterstitial, InterstitialAdListener {
    CustomEventInterstitialListener customEventInterstitialListener;
    Interstitial interstitial;
    Activity activity;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        this.customEventInterstitialListener = customEventInterstitialListener;
        // The context must be an Activity, otherwise this cast throws. The activity is also kept
        // for the UI-thread post in onWillShow.
        this.activity = (Activity)context;
        interstitial = new Interstitial(activity);
        interstitial.setInterstitialAdListener(this);

        // The parameter must hold two key=value pairs joined by '&', ad space first and publisher
        // second. Only the values are read, so for example "a=123&b=456" gives ad space 123 and
        // publisher 456. Missing pairs or non-numeric values throw.
        String[] serverParameters = serverParameter.split("&");
        String adSpace = serverParameters[0].split("=")[1];
        String adPublisher = serverParameters[1].split("=")[1];
        interstitial.getAdSettings().setAdspaceId(Integer.parseInt(adSpace));
        interstitial.getAdSettings().setPublisherId(Integer.parseInt(adPublisher));

        interstitial.asyncLoadNewBanner();
    }

    @Override
    public void onReadyToShow() {
        customEventInterstitialListener.onAdLoaded();
    }

    @Override
    public void onWillShow() {
        // This callback is posted to the UI thread, while the other callbacks forward on whatever
        // thread Smaato calls them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customEventInterstitialListener.onAdOpened();
            }
        });
    }

    @Override
    public void onWillOpenLandingPage() {
        customEventInterstitialListener.onAdLeftApplication();
    }

    @Override
    public void onWillClose() {
        customEventInterstitialListener.onAdClosed();
    }

    @Override
    public void onFailedToLoadAd() {
        // Every Smaato load failure is reported to Google as no fill.
        customEventInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    @Override
    public void onDestroy() {
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    @Override
    public void showInterstitial() {
        interstitial.show();
    }

    /**
     * Pause and resume need no action for this interstitial.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
