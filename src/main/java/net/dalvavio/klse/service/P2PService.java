package net.dalvavio.klse.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.settings.MySettingsActivity;

/**
 * Foreground service that keeps the link to the paired watch open while the setting
 * "pref.harmonyos.watch" is on. MySettingsActivity starts it when the switch is turned on and
 * stops it when the switch is turned off. The watch connection library is not part of this build,
 * so the service holds the foreground state and its notification only.
 */
public class P2PService extends Service {
    private static final String TAG = "P2PService";
    private static final String CHANNEL_ID = "watch";
    private static final int NOTIFICATION_ID = 1101;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLog.i(TAG, "watch link started");
        // startForegroundService requires startForeground soon after the start.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        MyLog.i(TAG, "watch link stopped");
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildNotification() {
        Intent settingsIntent = new Intent(this, MySettingsActivity.class);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, settingsIntent, flags);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("Watch")
                .setContentText("Connected to the watch app")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .build();
    }

    private static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Watch", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) manager.createNotificationChannel(channel);
        }
    }
}
