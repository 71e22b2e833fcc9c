// Stand-in for the Wear OS data layer (play-services-wearable, not served): the service the data
// layer binds to deliver events. With no watch paired nothing binds, so onDataChanged is only
// called when code hands it events directly.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }
}
