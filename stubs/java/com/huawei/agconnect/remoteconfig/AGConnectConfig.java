// Stand-in for Huawei AppGallery Connect remote config (not served): nothing is fetched and no
// defaults are set, so every number answers 0, as the service does before any fetch.
package com.huawei.agconnect.remoteconfig;

public class AGConnectConfig {
    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    private AGConnectConfig() {}

    public static AGConnectConfig getInstance() { return INSTANCE; }

    public Double getValueAsDouble(String key) { return 0.0; }
}
