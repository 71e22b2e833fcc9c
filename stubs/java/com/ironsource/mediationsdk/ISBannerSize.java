// Stand-in for ironSource LevelPlay (not served): ads load nothing and report no fill.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize(0, 0);

    public ISBannerSize(int width, int height) {}
}
