// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

/** Loads several native ads at once; the app only keeps a field of this type. */
public class NativeAdsManager {
}
