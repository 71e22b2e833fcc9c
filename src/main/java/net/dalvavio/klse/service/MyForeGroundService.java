package net.dalvavio.klse.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import net.dalvavio.klse.R;
import net.dalvavio.klse.helper.MyLog;

/**
 * Keeps the app in the foreground while an idea (post) and its images upload, so the upload is
 * not cut off when the user leaves the screen. "ACTION_START_FOREGROUND_SERVICE" shows the ongoing
 * "Uploading" notification; "ACTION_STOP_FOREGROUND_SERVICE" removes it and stops the service.
 */
public class MyForeGroundService extends Service {
    private static final String TAG = "MyForeGroundService";

    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";

    private static final String CHANNEL_ID = "upload";
    private static final int NOTIFICATION_ID = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        MyLog.d(TAG, "action: " + action);
        if (ACTION_START_FOREGROUND_SERVICE.equals(action)) {
            startForegroundService();
        } else if (ACTION_STOP_FOREGROUND_SERVICE.equals(action)) {
            stopForegroundService();
        }
        return START_NOT_STICKY;
    }

    private void startForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle("Uploading idea")
                .setContentText("Your idea is being saved.")
                .setOngoing(true)
                .setProgress(0, 0, true)
                .build();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        } catch (RuntimeException e) {
            // The system may refuse a foreground start (for example from the background); the
            // upload then runs without it.
            MyLog.e(TAG, "startForeground: " + e.getMessage());
        }
    }

    private void stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        stopSelf();
    }
}
