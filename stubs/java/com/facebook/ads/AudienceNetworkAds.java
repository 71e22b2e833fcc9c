// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static void initialize(Context context) { initialized = true; }
}
