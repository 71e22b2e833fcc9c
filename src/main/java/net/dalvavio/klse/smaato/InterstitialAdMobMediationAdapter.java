package net.dalvavio.klse.smaato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.a_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.smaato.soma.d.b;
import com.smaato.soma.d.d;

/**
 * Adapts a mediation interstitial request to the Smaato interstitial and forwards its callbacks to
 * the mediation listener.
 */
public class InterstitialAdMobMediationAdapter implements CustomEventInterstitial, d {
    com.google.android.gms.ads.mediation.customevent.d customEventInterstitialListener;
    b interstitial;
    Activity activity;

    @Override
    public void requestInterstitialAd(Context context, com.google.android.gms.ads.mediation.customevent.d customEventInterstitialListener, String s, a_2 mediationAdRequest, Bundle bundle) {
        this.customEventInterstitialListener = customEventInterstitialListener;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity)context;
        interstitial = new b(activity);
        interstitial.a(this);

        // Expects "key=value&key=value" with the ad space first and the publisher second. For
        // example, "a=123&b=456" gives 123 and 456. A missing part or non-numeric value throws.
        String[] serverParameters = s.split("&");
        String adSpace = serverParameters[0].split("=")[1];
        String adPublisher = serverParameters[1].split("=")[1];
        interstitial.getAdSettings().a((long) Integer.parseInt(adSpace));
        interstitial.getAdSettings().b((long) Integer.parseInt(adPublisher));

        interstitial.g();
    }

    @Override
    public void onReadyToShow() {
        customEventInterstitialListener.d();
    }

    @Override
    public void onWillShow() {
        // Only this callback is posted to the UI thread; the others call the listener on whatever
        // thread they arrive.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customEventInterstitialListener.b();
            }
        });
    }

    @Override
    public void onWillOpenLandingPage() {
        customEventInterstitialListener.a();
    }

    @Override
    public void onWillClose() {
        customEventInterstitialListener.c();
    }

    @Override
    public void onFailedToLoadAd() {
        customEventInterstitialListener.a(3);
    }

    @Override
    public void onDestroy() {
        if (interstitial != null) {
            interstitial.a();
        }
    }

    @Override
    public void showInterstitial() {
        interstitial.b();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
