/*
 * Test screen whose buttons exercise audio and notification calls. It can show the mute status,
 * mute and unmute, and show the music stream's maximum volume. It can also open, create and delete
 * the "alert" notification channel, and post a notification to it. The channel id field ties
 * together the settings, post, create and delete handlers. The sound chosen in the
 * "pref_pricealert_ringtone" preference is read when the channel is created and when each
 * notification is posted. On API 26 and above the channel's sound, fixed when the channel is first
 * created, governs what plays. To apply a new preference, the channel must be deleted and then
 * created again.
 */
package net.dalvavio.klse;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import net.dalvavio.klse.helper.AudioHelper;

public class MuteTestActivity extends AppCompatActivity {

    Context mContext;
    /**
     * Channel id used by every channel-related handler below, so all of them act on the same
     * channel.
     */
    String channelId = "alert";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mute_test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();


            }
        });

        // Kept in a field so the anonymous listeners and lambdas can reach the activity as a
        // Context.
        mContext = this;

        final Context context = this;
        findViewById(R.id.checkbox).setOnClickListener(v -> {
            // The status query runs only on API 23 and above; lower levels get an explanatory
            // toast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(AudioHelper.getMuteStatus(mContext)) {
                    Toast.makeText(context, "Mute", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(context, "Not mute", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(context, "Cannot get status for API Level lower than M", Toast.LENGTH_SHORT).show();
            }

        });

        findViewById(R.id.muteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioHelper.muteSound(mContext);
            }
        });
        findViewById(R.id.unmuteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioHelper.unmuteSound(mContext);
            }
        });

        findViewById(R.id.checkMuteButton).setOnClickListener(v -> {
            AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            // Shows the highest volume index the music stream allows, not its current level.
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            Toast.makeText(mContext, String.valueOf(max), Toast.LENGTH_SHORT).show();

        });

        findViewById(R.id.manageChannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings page for this app's "alert" channel. The code after it
                // runs while that page is launching.
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName())
                        .putExtra(Settings.EXTRA_CHANNEL_ID, channelId);

                startActivity(intent);

                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Returns null when the channel has not been created. getSound can also return
                // null for a channel without a sound, so both cases end without a toast.
                NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
                Uri soundUri = channel == null ? null : channel.getSound();
                Ringtone notificationSound = soundUri == null ? null : RingtoneManager.getRingtone(mContext, soundUri);
                if (notificationSound == null) {
                    return;
                }
                String title = notificationSound.getTitle(mContext);

                Toast.makeText(mContext, title, Toast.LENGTH_SHORT).show();
            }
        });


        findViewById(R.id.triggerSound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Math.random is in [0, 1), so rounding gives 0 below 0.5 and 1 otherwise. Ids
                // therefore take only two values, and a new post replaces any shown notification
                // that has the same id.
                int notificationId = (int) Math.round(Math.random());

                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MuteTestActivity.this.mContext.getApplicationContext());
                // An empty default means the preference was never set, and the system default
                // notification sound chosen above is kept.
                String ringtoneUrl = prefs.getString("pref_pricealert_ringtone", "");

                if (!ringtoneUrl.equals("")) {
                    notificationSound = Uri.parse(ringtoneUrl);
                }
                NotificationCompat.Builder b = new NotificationCompat.Builder(mContext, channelId)
                        .setContentTitle("Some Message")
                        .setContentText("You've received new messages!")
                        .setSmallIcon(R.drawable.ic_cake_black_24dp)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setSound(notificationSound);

                // On API 26 and above, a notification posted to a channel that does not exist is
                // not shown, so Create channel must be pressed first.
                notificationManager.notify(notificationId, b.build());
            }
        });

        findViewById(R.id.deleteChannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationManager nm = getSystemService(NotificationManager.class);
                nm.deleteNotificationChannel(channelId);
            }
        });

        findViewById(R.id.createChannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NotificationManager nm = getSystemService(NotificationManager.class);
                // High importance lets the channel make sound and appear as a heads-up
                // notification.
                NotificationChannel channel = new NotificationChannel(channelId, "Alert", NotificationManager.IMPORTANCE_HIGH);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                String ringtoneUrl = prefs.getString("pref_pricealert_ringtone", "");
                // Without a saved ringtone the channel keeps the system default notification
                // sound.
                if (!ringtoneUrl.equals("")) {
                    channel.setSound(Uri.parse(ringtoneUrl), audioAttributes);
                }

                channel.setDescription("Price Alerts");
                // If a channel with this id already exists, its sound stays as it was; only name
                // and description changes take effect.
                nm.createNotificationChannel(channel);

            }
        });
    }

}
