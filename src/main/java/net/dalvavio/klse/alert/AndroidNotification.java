package net.dalvavio.klse.alert;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvavio.klse.AnnouncementPagerActivity;
import net.dalvavio.klse.AnnouncementsModel;
import net.dalvavio.klse.CommentRepliesActivity;
import net.dalvavio.klse.NewsPagerActivity;
import net.dalvavio.klse.PriceAlertTabsActivity;
import net.dalvavio.klse.R;
import net.dalvavio.klse.StockCommentsActivity;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;

/**
 * Builds the system notifications for push messages. Each send method takes the title and text
 * of the push and, where it has one, the push data (a map for FCM/HMS, a bundle for GCM); a tap
 * opens the screen the push is about.
 *
 * Data keys read (all values strings):
 * - news: "news_id" (the article id), opening NewsPagerActivity.
 * - bursa_announcement: "id", "ann_id", "url", "company_code" (or "code"), "stock_description",
 *   "title", "date", opening AnnouncementPagerActivity on that one announcement.
 * - comment_news / comment_stock: "comment_id" (the thread's main comment) opens its replies;
 *   without it, comment_news opens the news ("news_id") at its comments and comment_stock opens
 *   the stock's comments ("stock_code", "stock_name").
 * - alert: "code" and "name" of the stock, shown in the price alert tabs at the alerted tab.
 */
public class AndroidNotification {
    private static final String TAG = "AndroidNotification";

    /** Channel of the price alerts; its sound is the alert tone preference. */
    public static final String CHANNEL_ALERT = "alert";
    /** Channel of every other push (messages, news, announcements, comments). */
    public static final String CHANNEL_GENERAL = "general";

    /** Preference key of the alert tone (a ringtone URI string, "" for silent). */
    public static final String PREF_ALERT_TONE = "pref_pricealert_ringtone";

    private final Context mContext;

    public AndroidNotification(Context context) {
        mContext = context;
    }

    /**
     * Creates the "alert" channel with the tone picked in the settings (default notification sound
     * when none was picked, silent for ""). From Android O on the channel keeps its sound, so later
     * changes are made in the channel's system settings.
     */
    public static void createAlertNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.getNotificationChannel(CHANNEL_ALERT) != null) return;

        NotificationChannel channel = new NotificationChannel(CHANNEL_ALERT, "Price alerts", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Price alerts that were triggered");
        channel.enableVibration(true);
        Uri sound = alertTone(context);
        if (sound != null) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            channel.setSound(sound, attributes);
        } else {
            channel.setSound(null, null);
        }
        manager.createNotificationChannel(channel);
    }

    private static void createGeneralNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.getNotificationChannel(CHANNEL_GENERAL) != null) return;
        NotificationChannel channel = new NotificationChannel(CHANNEL_GENERAL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("News, announcements, comments and messages");
        manager.createNotificationChannel(channel);
    }

    /** The picked alert tone, the default notification sound when none was picked, null for silent. */
    private static Uri alertTone(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String tone = prefs.getString(PREF_ALERT_TONE, null);
        if (tone == null) return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (tone.equals("")) return null;
        return Uri.parse(tone);
    }

    /** A plain message; a tap opens the app. */
    public void sendNotificationMessage(String title, String msg) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent == null) intent = new Intent();
        notify(CHANNEL_GENERAL, (int) System.currentTimeMillis(), title, msg, intent);
    }

    /** A triggered price alert, on the "alert" channel; a tap opens the price alerts at the alerted tab. */
    public void sendAlertNotification(String title, String msg, Map<String, String> data) {
        // The tabs screen restores the tab stored under "alertTabsPosition"; 1 is the alerted tab,
        // as when an alert is opened from the notifications list.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putInt("alertTabsPosition", 1).apply();

        Intent intent = new Intent(mContext, PriceAlertTabsActivity.class);
        notify(CHANNEL_ALERT, (int) System.currentTimeMillis(), title, msg, intent);
    }

    public void sendAlertNotification(String title, String msg, Bundle data) {
        sendAlertNotification(title, msg, toMap(data));
    }

    /** A news article; a tap opens it. */
    public void sendPushNews(String title, String msg, Map<String, String> data) {
        long newsId = Helper.parseLong(data.get("news_id"));
        if (newsId == 0) {
            sendNotificationMessage(title, msg);
            return;
        }
        notify(CHANNEL_GENERAL, ("news" + newsId).hashCode(), title, msg, newsIntent(newsId, false));
    }

    public void sendPushNews(String title, String msg, Bundle data) {
        sendPushNews(title, msg, toMap(data));
    }

    /** A company announcement; a tap opens it. */
    public void sendPushBursaAnnouncement(String title, String msg, Map<String, String> data) {
        AnnouncementsModel model = new AnnouncementsModel();
        model.id = data.get("id");
        model.ann_id = data.get("ann_id");
        model.url = data.get("url");
        model.company_code = data.get("company_code") != null ? data.get("company_code") : data.get("code");
        model.stock_description = data.get("stock_description");
        model.title = data.get("title");
        model.date = data.get("date");
        if (model.url == null && model.id == null) {
            sendNotificationMessage(title, msg);
            return;
        }
        List<AnnouncementsModel> list = new ArrayList<>();
        list.add(model);

        Intent intent = new Intent(mContext, AnnouncementPagerActivity.class);
        intent.putExtra("itemNo", 0);
        intent.putExtra("Stock_Code", model.company_code);
        intent.putExtra("annTypeDescription", title);
        intent.putExtra("isNotification", true);
        intent.putExtra("listAnnouncements", new Gson().toJson(list));
        notify(CHANNEL_GENERAL, ("ann" + model.id + model.ann_id).hashCode(), title, msg, intent);
    }

    public void sendPushBursaAnnouncement(String title, String msg, Bundle data) {
        sendPushBursaAnnouncement(title, msg, toMap(data));
    }

    /** A comment on a news article; a tap opens the comment thread, else the article at its comments. */
    public void sendPushCommentNews(String title, String msg, Map<String, String> data) {
        long commentId = Helper.parseLong(data.get("comment_id"));
        long newsId = Helper.parseLong(data.get("news_id"));
        Intent intent;
        if (commentId != 0) {
            intent = commentIntent(commentId);
        } else if (newsId != 0) {
            intent = newsIntent(newsId, true);
        } else {
            sendNotificationMessage(title, msg);
            return;
        }
        notify(CHANNEL_GENERAL, ("comment_news" + newsId + "_" + commentId).hashCode(), title, msg, intent);
    }

    public void sendPushCommentNews(String title, String msg, Bundle data) {
        sendPushCommentNews(title, msg, toMap(data));
    }

    /** A comment on a stock; a tap opens the comment thread, else the stock's comments. */
    public void sendPushCommentStock(String title, String msg, Map<String, String> data) {
        long commentId = Helper.parseLong(data.get("comment_id"));
        String stockCode = data.get("stock_code");
        Intent intent;
        if (commentId != 0) {
            intent = commentIntent(commentId);
        } else if (stockCode != null && !stockCode.equals("")) {
            intent = new Intent(mContext, StockCommentsActivity.class);
            intent.putExtra("stockCode", stockCode);
            intent.putExtra("stockName", data.get("stock_name") != null ? data.get("stock_name") : "");
            intent.putExtra("type", "stock");
        } else {
            sendNotificationMessage(title, msg);
            return;
        }
        notify(CHANNEL_GENERAL, ("comment_stock" + stockCode + "_" + commentId).hashCode(), title, msg, intent);
    }

    public void sendPushCommentStock(String title, String msg, Bundle data) {
        sendPushCommentStock(title, msg, toMap(data));
    }

    private Intent newsIntent(long newsId, boolean scrollToComments) {
        Intent intent = new Intent(mContext, NewsPagerActivity.class);
        intent.putExtra("NewsId", newsId);
        intent.putExtra("isNotification", true);
        intent.putExtra("scrollToComments", scrollToComments);
        return intent;
    }

    private Intent commentIntent(long commentId) {
        Intent intent = new Intent(mContext, CommentRepliesActivity.class);
        intent.putExtra("comment_id", commentId);
        return intent;
    }

    private void notify(String channelId, int id, String title, String msg, Intent intent) {
        if (CHANNEL_ALERT.equals(channelId)) {
            createAlertNotificationChannel(mContext);
        } else {
            createGeneralNotificationChannel(mContext);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (CHANNEL_ALERT.equals(channelId)) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            Uri sound = alertTone(mContext);
            if (sound != null) builder.setSound(sound);
        }

        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        try {
            manager.notify(id, builder.build());
        } catch (SecurityException e) {
            // Notifications are not allowed (POST_NOTIFICATIONS not granted).
            MyLog.e(TAG, "notify: " + e.getMessage());
        }
    }

    private static Map<String, String> toMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle == null) return map;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) map.put(key, value.toString());
        }
        return map;
    }
}
