/*
 * Handles incoming HMS push messages by inspecting their data map. A message without "msg" is
 * dropped. A known push_type value selects a specific AndroidNotification sender, or for
 * "watchlist_debug" a watchlist debug upload. Otherwise the numeric "type" chooses a plain message
 * (1, also used when the key is absent), nothing (2), or an alert notification (any other value).
 * New tokens are only logged.
 */
package net.dalvavio.klse;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

import net.dalvavio.klse.alert.AndroidNotification;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.RestWatchlist;

public class MyPushService extends HmsMessageService {

    private static final String TAG = "HmsPushlog";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i(TAG, "onMessageReceived");
        Log.i(TAG, remoteMessage.getDataOfMap().toString());

        Map data = remoteMessage.getDataOfMap();
        // Checked first because "msg" becomes the notification text for every path below.
        if (data.get("msg") == null) {
            Log.e(TAG, "null msg");
            return;
        }

        MyLog.d(TAG, "new message: " + data.get("msg"));
        String strData = data.get("msg").toString();
        // A missing title becomes an empty string, not null.
        String strTitle = data.get("title") != null ? data.get("title").toString() : "";

        int type = 1;
        String push_type = null;
        if (data.get("type")!=null) {
            type = Helper.parseInt(data.get("type").toString());
        }
        if (data.get("push_type")!=null) {
            push_type = data.get("push_type").toString();
        }

        MyLog.d(TAG, "type: " + String.valueOf(type));
        MyLog.d(TAG, "push type: "+ push_type);

        AndroidNotification notification = new AndroidNotification(this);

        // push_type is tested before type, so a message carrying both is routed by push_type
        // alone.
        if (push_type != null && push_type.equals("news")) {
            notification.sendPushNews(strTitle, strData, data);
        }
        else if (push_type !=null && push_type.equals("bursa_announcement")) {
            notification.sendPushBursaAnnouncement(strTitle, strData, data);
        }
        else if (push_type != null && push_type.equals("comment_news")) {
            notification.sendPushCommentNews(strTitle, strData, data);
        }
        else if (push_type !=null && push_type.equals("comment_stock")) {
            notification.sendPushCommentStock(strTitle, strData, data);
        }
        else if (push_type != null && push_type.equals("watchlist_debug")) {
            Log.i("debug", "receive");
            RestWatchlist restWatch = new RestWatchlist(this);
            restWatch.sendJsonForDebug();
        }
        else {
            // For example, type 3 or type 0 falls to default and produces an alert notification
            // that receives the full data map.
            switch (type) {
                case 1:
                    notification.sendNotificationMessage(strTitle, strData);
                    break;
                case 2:
                    // type 2 shows nothing
                    break;
                default:
                    notification.sendAlertNotification(strTitle, strData, data);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is logged here and is not passed on anywhere.
        Log.i(TAG, "receive token:" + token);
    }

}
