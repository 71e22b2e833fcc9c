// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {
    NativeAdConfiguration() {}

    public static final class Builder {
        public Builder setChoicesPosition(int position) { return this; }
        public NativeAdConfiguration build() { return new NativeAdConfiguration(); }
    }
}
