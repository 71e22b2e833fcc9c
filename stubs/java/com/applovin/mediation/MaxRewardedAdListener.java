// Stand-in for AppLovin MAX (not served): ads load nothing and report no fill.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
