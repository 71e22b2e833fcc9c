// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The root of a native ad layout: it only keeps which child shows which asset. */
public class NativeView extends FrameLayout {
    private View titleView, adSourceView, callToActionView, iconView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeView(Context context) { super(context); }
    public NativeView(Context context, AttributeSet attrs) { super(context, attrs); }
    public NativeView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setTitleView(View v) { titleView = v; }
    public View getTitleView() { return titleView; }
    public void setAdSourceView(View v) { adSourceView = v; }
    public View getAdSourceView() { return adSourceView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { iconView = v; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public MediaView getMediaView() { return mediaView; }
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
