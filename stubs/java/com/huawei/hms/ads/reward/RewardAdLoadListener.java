// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {}
    public void onRewardAdFailedToLoad(int errorCode) {}
}
