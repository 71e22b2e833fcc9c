// Stand-in for the Google Mobile Ads SDK (not served): ads load nothing and report no fill.
package com.google.android.gms.ads;

public final class MediaAspectRatio {
    public static final int LANDSCAPE = 2;

    private MediaAspectRatio() {}
}
