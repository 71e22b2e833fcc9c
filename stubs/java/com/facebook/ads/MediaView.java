// Stand-in for Audience Network (not served): ads load nothing and report no fill.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MediaView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /** Older form: binds the ad whose media this view shows. */
    public void setNativeAd(NativeAd nativeAd) {}
}
