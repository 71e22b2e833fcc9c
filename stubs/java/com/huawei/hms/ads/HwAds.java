// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    private HwAds() {}

    public static void init(Context context) {}
}
