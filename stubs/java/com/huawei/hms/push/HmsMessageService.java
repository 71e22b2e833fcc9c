// Stand-in for Huawei Push Kit's HmsMessageService (HMS not served). The push server cannot be had,
// so this service takes a message as a plain intent of action "com.huawei.push.action.MESSAGING_EVENT"
// whose string extras are the data map, and calls onMessageReceived on a worker thread; an intent
// with the extra "token" (and no "msg" data) calls onNewToken.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HmsMessageService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        executor.execute(() -> {
            try {
                handleIntent(intent);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /** Handles one delivered intent on the calling thread. */
    public void handleIntent(Intent intent) {
        if (!ACTION_MESSAGING_EVENT.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (extras.containsKey("token") && extras.size() == 1) {
            onNewToken(extras.getString("token"));
        } else {
            onMessageReceived(new RemoteMessage(extras));
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
