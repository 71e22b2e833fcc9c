// Stand-in for the Wear OS data layer (play-services-wearable, not served): no watch is ever paired.
// Entry point: hands out the one in-memory DataClient of this process.
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    private static DataClient dataClient;

    private Wearable() {
    }

    public static synchronized DataClient getDataClient(Context context) {
        if (dataClient == null) {
            dataClient = new DataClient();
        }
        return dataClient;
    }
}
