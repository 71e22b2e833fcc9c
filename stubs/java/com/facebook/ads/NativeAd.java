// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) { super(context, placementId); }

    public String getAdTitle() { return getAdHeadline(); }
    public String getAdBody() { return getAdBodyText(); }

    public void registerViewForInteraction(View view) {}
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView) {}
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, java.util.List<View> clickableViews) {}

    /** Shows an ad image in a view; with no ad there is nothing to show. */
    public static void downloadAndDisplayImage(NativeAdBase.Image image, ImageView imageView) {
        if (image == null || imageView == null) return;
    }
}
