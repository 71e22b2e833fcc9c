// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdFailed(int errorCode) {}
    public void onAdLoaded() {}
}
