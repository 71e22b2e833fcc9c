/*
 * Debug screen with six notification kinds. Tapping a row builds sample payload data for that
 * kind, passes it to one AndroidNotification send method, then shows a toast with the row's label.
 * The row position is the only link between the label array and the switch in send, so both must
 * keep the same order.
 */
package net.dalvavio.klse.alert;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Developer screen: each row posts one kind of push notification through AndroidNotification with
 * sample data, to check how it looks and which screen a tap opens.
 */
public class TestNotificationActivity extends AppCompatActivity {

    /**
     * Row labels in the order that send's cases expect: index 0 is the plain message and index 5
     * the stock comment.
     */
    private static final String[] ITEMS = {
            "Message",
            "Price alert",
            "News",
            "Announcement",
            "Comment on news",
            "Comment on stock",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Test Notification");

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
        // position indexes ITEMS directly, so the toast names the row whose case just ran.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            send(position);
            Toast.makeText(this, ITEMS[position] + " sent", Toast.LENGTH_SHORT).show();
        });
        setContentView(listView);

        // Runs during onCreate, before any row can be tapped, so this channel call comes before
        // every send.
        AndroidNotification.createAlertNotificationChannel(this);
    }

    private void send(int position) {
        // Each tap gets a new notification helper and an empty map, so keys from one kind never
        // carry into another; case 0 ignores the map.
        AndroidNotification notification = new AndroidNotification(this);
        Map<String, String> data = new HashMap<>();
        switch (position) {
            case 0:
                notification.sendNotificationMessage("Test message", "This is a test message.");
                break;
            case 1:
                data.put("code", "1155");
                notification.sendAlertNotification("Price alert", "Test alert: price reached the target.", data);
                break;
            case 2:
                data.put("news_id", "1");
                notification.sendPushNews("News", "Test news notification.", data);
                break;
            case 3:
                data.put("id", "1");
                data.put("ann_id", "1");
                data.put("company_code", "1155");
                data.put("title", "Test announcement");
                notification.sendPushBursaAnnouncement("Announcement", "Test announcement notification.", data);
                break;
            case 4:
                data.put("news_id", "1");
                notification.sendPushCommentNews("Comment", "Test comment on a news article.", data);
                break;
            case 5:
                data.put("stock_code", "1155");
                notification.sendPushCommentStock("Comment", "Test comment on a stock.", data);
                break;
        }
    }
}
