// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/** A banner that stays empty: every load reports "no ad". */
public class BannerView extends FrameLayout {
    private AdListener adListener;

    public BannerView(Context context) { super(context); }

    public void setAdId(String adId) {}
    public void setBannerAdSize(BannerAdSize size) {}
    public void setBannerRefresh(long seconds) {}
    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void loadAd(AdParam param) {
        final AdListener l = adListener;
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onAdFailed(AdParam.ErrorCode.NO_AD); });
    }
}
