/*
 * Handles broadcasts from the news audio notification, whose actions are the app's package name
 * followed by a suffix. STOP_ACTION toggles between pause and play and updates the notification
 * button and progress. NOTIFICATION_REMOVED pauses playback and resets the in-app play button. The
 * players it drives are read from static fields.
 */
package net.dalvavio.klse;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import net.dalvavio.klse.helper.MyLog;

public class MediaPlayerBroadcastReceiver extends BroadcastReceiver {
    public static MediaPlayer ActiveMediaPlayer = null;
    public static NewsFragment.NewsMediaPlayer ActiveNewsMediaPlayer = null;
    public static MediaPlayerBroadcastReceiver mediaPlayerBroadcastReceiver = null;
    public static int randomId = 1;

    public void onReceive(Context context, Intent intent) {
        MyLog.i("mediaplayer", "received broadcast");
        MyLog.i("mediaplayer", intent.getAction());
        if (intent.getAction() != null) {
            if (intent.getAction().equals(context.getPackageName() + ".STOP_ACTION")) {
                try {
                    // If either static player is null or in an unusable state, the exception is
                    // caught below and the toggle is skipped. Pausing goes through
                    // ActiveNewsMediaPlayer's player, and resuming goes through ActiveMediaPlayer.
                    if (ActiveNewsMediaPlayer.mediaPlayer.isPlaying()) {
                        ActiveNewsMediaPlayer.mediaPlayer.pause();
                        ActiveNewsMediaPlayer.updateNotificationButton(R.drawable.ic_play_arrow_black_24dp);
                    } else {
                        ActiveMediaPlayer.start();
                        ActiveNewsMediaPlayer.updateNotificationButton(R.drawable.ic_pause_black_24dp);
                    }
                    ActiveNewsMediaPlayer.updateProgressBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Scans the active notifications for id 1 and only logs a match; nothing else
                // changes.
                StatusBarNotification[] notifications = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
                int length = notifications.length;
                for (int i = 0; i < length; i++) {
                    if (notifications[i].getId() == 1) {
                        Log.i("mediaplayer", "found");
                    }
                }
            }
            // The null check means that removing the notification while no news player is active
            // does nothing.
            if (intent.getAction().equals(context.getPackageName() + ".NOTIFICATION_REMOVED") && ActiveNewsMediaPlayer != null) {
                ActiveNewsMediaPlayer.mediaPlayer.pause();
                ActiveNewsMediaPlayer.imageButtonPlay.setImageResource(R.drawable.ic_play_circle_fill_black_24dp);
                ActiveNewsMediaPlayer.updateProgressBar();
            }
        }
    }
}
