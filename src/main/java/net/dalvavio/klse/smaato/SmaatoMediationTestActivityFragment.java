/*
 * Test screen that loads a banner each time the fragment's root view is tapped. Each load creates
 * a new AdView, requests an ad with no extra settings, and appends the AdView to the adViewPanel
 * container. A toast appears for every ad lifecycle callback, so the order of events can be
 * watched on the device.
 */
package net.dalvavio.klse.smaato;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import net.dalvavio.klse.R;
import net.dalvavio.klse.SherlockTrackedFragment;

public class SmaatoMediationTestActivityFragment extends SherlockTrackedFragment {

    View view;
    public SmaatoMediationTestActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept so that loadAd can find the ad container in it.
        view = inflater.inflate(R.layout.fragment_smaato_mediation_test, container, false);

        // The listener is on the whole root view, so a tap anywhere in it starts a load.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAd();
            }
        });

        return view;
    }

    /**
     * No earlier AdView is removed, so repeated taps stack a new banner into the panel each time.
     */
    public void loadAd() {
        ViewGroup parent = (ViewGroup) view.findViewById(R.id.adViewPanel);
        AdView adView = new AdView(getContext());
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        // Each callback only shows its own name as a toast.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                Toast.makeText(getContext(), "onAdClosed()", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(getContext(), "onAdFailedToLoad()", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(getContext(), "onAdLeftApplication()", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                Toast.makeText(getContext(), "onAdOpened()", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded() {
                Toast.makeText(getContext(), "onAdLoaded()", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClicked() {
                Toast.makeText(getContext(), "onAdClicked()", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdImpression() {
                Toast.makeText(getContext(), "onAdImpression()", Toast.LENGTH_SHORT).show();
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);

        // The layout size is 320 by 50, the same as AdSize.BANNER, passed through
        // MetricUtil.dpToPx before being used as the layout width and height.
        parent.addView(adView, new ViewGroup.LayoutParams(MetricUtil.dpToPx(320), MetricUtil.dpToPx(50)));
    }
}
