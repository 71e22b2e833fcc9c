// Stand-in for the Huawei Ads kit (not served): ads load nothing and report no fill.
package com.huawei.hms.ads;

public class AdParam {
    AdParam() {}

    public static final class ErrorCode {
        public static final int NO_AD = 3;

        private ErrorCode() {}
    }

    public static final class Builder {
        public AdParam build() { return new AdParam(); }
    }
}
