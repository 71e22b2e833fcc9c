/*
 * Handles Firebase Cloud Messaging traffic: incoming pushes and token refreshes. onMessageReceived
 * requires a "msg" entry in the data map and reads the optional title, type and push_type entries.
 * It then routes the message to AndroidNotification by push_type, or to a watchlist debug upload,
 * and falls back to the numeric type when push_type is absent or unknown. onNewToken stores the
 * new token in default shared preferences, then asks RestDevice to update the server in the
 * background.
 */
package net.dalvavio.klse.gcm;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.alert.AndroidNotification;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.RestDevice;
import net.dalvavio.klse.rest.RestWatchlist;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param message remote Firebase message.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        message.getFrom();
        Map<String, String> data = message.getData();

        // Messages without "msg" in their data are dropped before anything is built, so a
        // notification-only push with an empty data map does nothing here.
        if (data.get("msg") == null) {
            Log.e(TAG, "null msg");
            return;
        }

        if (!message.getData().isEmpty()) {
            new StringBuilder().append("Message data payload: ").append(message.getData());
        }

        if (message.getNotification() != null) {
            new StringBuilder().append("Message Notification Body: ").append(message.getNotification().getBody());
        }

        MyLog.d(TAG, "new message: " + data.get("msg"));
        String msg = data.get("msg");
        // A missing title becomes "", so the notification senders never receive a null title.
        String title = data.get("title") != null ? data.get("title") : "";

        int type = 1; // 1 = message (default), 2 = ignored, anything else = alert
        if (data.get("type") != null) {
            // An explicit type replaces the default of 1. For example, "3" falls to the default
            // branch below and shows an alert.
            type = Helper.parseInt(data.get("type"));
        }

        String push_type = null;  // internal data type
        if (data.get("push_type") != null) {
            push_type = data.get("push_type");
        }

        MyLog.d(TAG, "type: "+type);
        MyLog.d(TAG, "push type: "+push_type);

        /**
         * Dispatch the message by push type, then by type
         */
        AndroidNotification gcmNotification = new AndroidNotification(this);
        // push_type is checked before type. A message with push_type "news" and type "2" is still
        // shown as news; only an absent or unmatched push_type reaches the switch.
        if (push_type != null && push_type.equals("news")) {
            gcmNotification.sendPushNews(title, msg, data);
        } else if (push_type != null && push_type.equals("bursa_announcement")) {
            gcmNotification.sendPushBursaAnnouncement(title, msg, data);
        } else if (push_type != null && push_type.equals("comment_news")) {
            gcmNotification.sendPushCommentNews(title, msg, data);
        } else if (push_type != null && push_type.equals("comment_stock")) {
            gcmNotification.sendPushCommentStock(title, msg, data);
        } else if (push_type != null && push_type.equals("watchlist_debug")) {
            Log.i("debug", "receive");
            RestWatchlist restWatchlist = new RestWatchlist(this);
            restWatchlist.sendJsonForDebug();
        }
        else {
            // Type 2 is consumed silently: no notification and no log beyond the lines above.
            switch (type) {
                case 1:
                    gcmNotification.sendNotificationMessage(title, msg);
                    break;
                case 2:
                    break;
                default:
                        // Alerts get the full data map, unlike plain messages, which get only the
                        // title and text.
                        gcmNotification.sendAlertNotification(title, msg, data);
                        break;
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        new StringBuilder().append("Refreshed token: ").append(s);

        sendRegistrationToServer(s);
    }

    private void handleNow() {
    }

    private void sendRegistrationToServer(String token) {
        // Uses the same default preference file and registration key as RegistrationIntentService.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(SettingsActivity.PROPERTY_REGISTRATION_ID, token).apply();
        // The OS marker "1" is written only on this path; the GCM registration path saves the
        // token alone.
        edit.putString(SettingsActivity.PROPERTY_TOKEN_OS, "1").apply();

        MyLog.d(TAG, "Regid: "+token);

        RestDevice restDevice = new RestDevice(this);
        // Both preferences are applied before the server update is started.
        restDevice.updateInBackground();
    }
}
