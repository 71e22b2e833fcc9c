// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
