// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {
    private final int choicesPosition;

    NativeAdConfiguration(int choicesPosition) { this.choicesPosition = choicesPosition; }

    public int getChoicesPosition() { return choicesPosition; }

    public static final class Builder {
        private int choicesPosition = 1;

        public Builder setChoicesPosition(int position) { this.choicesPosition = position; return this; }
        public NativeAdConfiguration build() { return new NativeAdConfiguration(choicesPosition); }
    }
}
