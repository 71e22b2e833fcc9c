package net.dalvavio.klse.gcm;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Does no token work itself. RegistrationIntentService fetches the new token and sends it to the
 * server.
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {

    private static final String TAG = "MyInstanceIDLS";

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        Log.i(TAG, "onTokenRefresh");
        // Fetch the updated token and send it to the server.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        ContextCompat.startForegroundService(this, intent);
    }
}
