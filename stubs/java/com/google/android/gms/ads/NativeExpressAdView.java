// Stand-in for the Google Mobile Ads SDK (not served): ads load nothing and report no fill.
package com.google.android.gms.ads;

import android.content.Context;

/** The older native express view: an empty banner view like AdView. */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) { super(context); }
}
