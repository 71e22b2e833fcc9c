// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {}
}
