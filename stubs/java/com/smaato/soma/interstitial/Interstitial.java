// Stand-in for the Smaato SOMA SDK (not served): ads load nothing and report no fill.
package com.smaato.soma.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

/** An interstitial that never loads: each load reports failure to the listener. */
public class Interstitial {
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;

    public Interstitial(Activity activity) {}

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }
    public AdSettings getAdSettings() { return adSettings; }

    public void asyncLoadNewBanner() {
        final InterstitialAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onFailedToLoadAd(); });
    }

    /** Shows only a loaded ad; none ever is. */
    public void show() {}

    public void destroy() { listener = null; }
}
