/*
 * Receives push messages and turns each one into at most one notification. A message without "msg"
 * is logged and dropped. Otherwise "push_type" is checked first, and a match for news,
 * announcement or comment types goes to its own sender. Only when none matches does the numeric
 * "type" decide: 1 sends a plain message, 2 sends nothing, and any other value sends an alert that
 * also receives the whole bundle.
 */
package net.dalvavio.klse.gcm;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import net.dalvavio.klse.alert.AndroidNotification;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;

public class MyGcmListenerService extends GcmListenerService {
    String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from   SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        super.onMessageReceived(from, bundle);

        // Without "msg" there is no body to show, so nothing is built and no notification method
        // is called.
        if (bundle.getString("msg") == null) {
            Log.e(TAG, "null msg");
            return;
        }
        MyLog.d(TAG, "new message: " + bundle.getString("msg"));

        String message = bundle.getString("msg");
        String alert = bundle.getString("title");
        // The parsed "type" is used only by the switch below, which runs only when no push_type
        // matched.
        int action = Helper.parseInt(bundle.getString("type"));
        String pushType = bundle.getString("push_type");
        MyLog.d(TAG, "type: " + String.valueOf(action));
        MyLog.d(TAG, "push type: " + String.valueOf(pushType));
        AndroidNotification notification = new AndroidNotification(this);

        // Each push_type branch returns, so a matching message never reaches the type switch. A
        // null push_type skips all four checks.
        if (pushType != null && pushType.equals("news")) {
            notification.sendPushNews(alert, message, bundle);
            return;
        }

        if (pushType != null && pushType.equals("bursa_announcement")) {
            notification.sendPushBursaAnnouncement(alert, message, bundle);
            return;
        }

        if (pushType != null && pushType.equals("comment_news")) {
            notification.sendPushCommentNews(alert, message, bundle);
            return;
        }

        if (pushType != null && pushType.equals("comment_stock")) {
            notification.sendPushCommentStock(alert, message, bundle);
            return;
        }

        // Case 2 deliberately sends nothing. Every value other than 1 or 2 falls to the alert
        // notification.
        switch (action) {
            case 1:
                notification.sendNotificationMessage(alert, message);
                break;
            case 2:
                break;
            default:
                notification.sendAlertNotification(alert, message, bundle);
        }
    }
}
