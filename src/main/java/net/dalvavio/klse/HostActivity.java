/*
 * Edits two host strings and several developer flags kept in the default shared preferences, and
 * plays the spoken audio for news item "1". The two hosts are saved together by the Save button,
 * while each switch writes its own key as soon as it is toggled. The inner player fetches an audio
 * URL on a background thread on the first tap of the play button, then streams it. It drives the
 * seek bar with an animator timed to the playback speed and a repeating handler task that
 * refreshes the elapsed time. onCreate builds the player, and onDestroy releases it along with its
 * pending tasks.
 */
package net.dalvavio.klse;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.rest.UserModel;

import org.json.JSONObject;

public class HostActivity extends Activity {
    /**
     * Holds this activity; it is the context for preference reads and writes, and the fetch thread
     * uses it to build the API URL.
     */
    Context mContext;
    EditText textHost;
    EditText textSocketHost;
    Button buttonSave;
    /**
     * Created once in onCreate and released in onDestroy, so release() below reaches the same
     * instance through this field.
     */
    NewsMediaPlayer newsMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        mContext = this;
        textHost = (EditText) findViewById(R.id.text_host);
        buttonSave = (Button) findViewById(R.id.button_save);
        textSocketHost = (EditText) findViewById(R.id.text_socket_host);
        // Before a host has ever been saved, the field shows an empty string.
        textHost.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("host_for_dev", ""));
        textSocketHost.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("host_for_socket", ""));
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both hosts go into one editor, so they are written in a single commit.
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                prefs.putString("host_for_dev", textHost.getText().toString());
                prefs.putString("host_for_socket", textSocketHost.getText().toString());

                // commit writes synchronously and returns whether the write succeeded, so the
                // toast appears only after a successful save and a failed write shows nothing.
                if(prefs.commit()) {
                    Toast.makeText(mContext, "Saved.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Switch switchDebugAd = (Switch) findViewById(R.id.switch_debug_ad);
        switchDebugAd.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.debug_ad", false));
        switchDebugAd.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                    prefs.putBoolean("dev.debug_ad", isChecked);
                    // apply changes the in-memory preferences at once and writes to disk in the
                    // background, so other readers see the new flag immediately.
                    prefs.apply();
                });

        Switch switchApplovinFirst = (Switch) findViewById(R.id.switch_applovin_first);
        switchApplovinFirst.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.show_applovin_first", false));
        switchApplovinFirst.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                    prefs.putBoolean("dev.show_applovin_first", isChecked);
                    prefs.apply();
                });

        SwitchMaterial switchAdmobDev = (SwitchMaterial) findViewById(R.id.switch_admob_dev);
        switchAdmobDev.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.show_admob_dev", false));
        switchAdmobDev.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                    prefs.putBoolean("dev.show_admob_dev", isChecked);
                    prefs.apply();
                });

        SwitchMaterial switchChartjs = (SwitchMaterial) findViewById(R.id.switch_chartjs_local);
        // This flag is an int rather than a boolean: 1 means on, -1 means turned off, and 0 means
        // never set. Only 1 shows as checked, so both 0 and -1 leave the switch off.
        switchChartjs.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("dev.show_chartjs", 0) == 1);
        switchChartjs.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                    // Turning the switch off stores -1, not 0, so a cleared flag can be told apart
                    // from one never touched.
                    prefs.putInt("dev.show_chartjs", isChecked ? 1 : -1);
                    prefs.apply();
                });

        SwitchMaterial switchSkipFullScreenAd = (SwitchMaterial) findViewById(R.id.switch_skip_full_screen_ad);
        switchSkipFullScreenAd.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.skip_full_screen_ad", false));
        switchSkipFullScreenAd.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                    prefs.putBoolean("dev.skip_full_screen_ad", isChecked);
                    prefs.apply();
                });


        newsMediaPlayer = new NewsMediaPlayer();
        newsMediaPlayer.setup("1");
    }

    /**
     * The inner class uses the activity's findViewById. All of its listeners share mediaPlayer,
     * seekBar, animation, speedFactor and isLoading, and run on the main thread except for the URL
     * fetch.
     */
    class NewsMediaPlayer {
        private boolean isDragging = false;
        /**
         * This Handler is built during onCreate, so it binds to the main thread's Looper and the
         * elapsed-time task it posts runs there.
         */
        final Handler handler = new Handler();
        MediaPlayer mediaPlayer;
        SeekBar seekBar;
        /**
         * The last progress the user dragged to, in milliseconds because the bar's max is the
         * track duration; it becomes the seek target when the finger lifts.
         */
        int dragProgress = 0;
        /**
         * At most one progress animator is kept; each new one cancels the previous one so two
         * animators never drive the bar at once.
         */
        private ObjectAnimator animation;

        /**
         * Cycles through 1.0, 1.25, 1.5, 1.75, 2.0 and back to 1.0; these quarter steps are exact
         * in float, so the comparison in changeSpeed holds.
         */
        float speedFactor = 1.0f;
        /**
         * True while a fetch or preparation is in flight, so extra taps do not start a second
         * download; every failure path resets it.
         */
        boolean isLoading = false;

        /**
         * Steps the speed up by 0.25 and wraps around past 2.0. For example, 1.75 becomes 2.0 and
         * stays, since 2.0 is not greater than 2.0, while 2.0 becomes 2.25, which exceeds the
         * limit, so 1.0 is returned.
         */
        private float changeSpeed(float speed) {
            speed += 0.25f;
            if (speed > 2.0f) return 1.0f;
            else return speed;
        }

        /**
         * Sweeps the bar linearly from the current position to the end, taking the remaining media
         * time divided by the speed. With a duration of 120000, a position of 30000 and a speed of
         * 1.5, the animator runs 90000 / 1.5 = 60000 ms.
         */
        private void animateProgression(int targetProgress) {
            if (animation != null && animation.isRunning()) {
                animation.cancel();
            }

            // The animated "progress" values are milliseconds, which matches the bar only because
            // onPrepared and the resume path set its max to the duration.
            animation = ObjectAnimator.ofInt(seekBar, "progress", targetProgress, mediaPlayer.getDuration());
            animation.setDuration(Math.round((float) (mediaPlayer.getDuration() - targetProgress) / speedFactor));
            animation.setInterpolator(new LinearInterpolator());
            animation.start();
        }

        private void animateSeekBarThumb(int targetProgress) {
            AnimationSet animationSet = new AnimationSet(true);

            // The cast to double keeps the fraction from being truncated to 0 by integer division.
            // A position of 30000 out of 120000 on an 800 px bar gives 200 px.
            int seekBarWidth = (int) ((double) targetProgress / mediaPlayer.getDuration() * seekBar.getWidth());

            // Shifts the whole SeekBar view sideways by that pixel distance less the thumb offset,
            // over 500 ms; the progress value itself is not changed.
            Animation progressAnimator = new TranslateAnimation(0, seekBarWidth - seekBar.getThumbOffset(), 0, 0);

            progressAnimator.setDuration(500);
            animationSet.addAnimation(progressAnimator);
            seekBar.startAnimation(animationSet);
        }

        /**
         * Called whenever playback starts, resumes, changes speed or is seeked. It restarts the
         * bar animation from the player's current position, shows the total length, and starts the
         * elapsed-time refresh.
         */
        private void updateProgressBar() {
            int targetProgress = mediaPlayer.getCurrentPosition();
            Log.i("mediaplayer", String.valueOf(targetProgress));
            animateProgression(targetProgress);

            TextView textSeekBarProgress = findViewById(R.id.text_news_detail_duration);
            // The total-length label is set from getDuration on each call and never counts down.
            textSeekBarProgress.setText(millisecondsToMinutesAndSeconds(mediaPlayer.getDuration()));

            // refresh the elapsed time every 500 ms while playing
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            int timePassedMillis = mediaPlayer.getCurrentPosition();
                            TextView textElapse = findViewById(R.id.text_news_detail_time);
                            textElapse.setText(millisecondsToMinutesAndSeconds(timePassedMillis));

                            if (mediaPlayer.isPlaying()) {
                                // The task reposts itself only while the player is playing, so a
                                // pause or completion ends the loop on its next tick without any
                                // explicit cancel.
                                handler.postDelayed(this, 500);
                            }
                        }
                    }, 0);
        }

        /**
         * Integer division drops the leftover milliseconds, so 125999 ms gives 125 s, then 2 min 5
         * s, then "02:05". Minutes never roll into hours, so 3600000 ms shows as "60:00".
         */
        public String millisecondsToMinutesAndSeconds(long millis) {
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            return String.format("%02d:%02d", minutes, seconds);
        }

        public void release() {
            // The elapsed-time refresh and the bar animation stop with the player, since the refresh
            // reads the player.
            handler.removeCallbacksAndMessages(null);
            if (animation != null) {
                animation.cancel();
            }
            if (newsMediaPlayer.mediaPlayer != null) {
                newsMediaPlayer.mediaPlayer.release();
                newsMediaPlayer.mediaPlayer = null;
            }
        }

        /**
         * Must run before the user taps anything, because it creates the MediaPlayer and attaches
         * every listener. newsId is used only to build the fetch URL.
         */
        public void setup(String newsId) {
            // The speed label works as the speed button.
            findViewById(R.id.seekbar_progress_textview).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Restarts the progress animation after a speed change while playing
                            // so its duration matches the new rate.
                            speedFactor = changeSpeed(speedFactor);
                            TextView seekbarProgress = findViewById(R.id.seekbar_progress_textview);
                            // The label shows the float as printed, for example "1.25x" or "2.0x".
                            seekbarProgress.setText(String.valueOf(speedFactor) + "x");

                            // change speed in mediaplayer; a paused or not yet loaded player takes
                            // it when it starts, since setting it would start playback (or throw
                            // before a source is set)
                            if (!mediaPlayer.isPlaying()) {
                                return;
                            }
                            // On a player that is already playing, new PlaybackParams change the
                            // rate immediately.
                            PlaybackParams myPlayBackParams = mediaPlayer.getPlaybackParams();
                            myPlayBackParams.setSpeed(speedFactor);
                            mediaPlayer.setPlaybackParams(myPlayBackParams);
                            updateProgressBar();
                        }
                    }
            );

            // A fresh player has no source; until one is prepared, the play button treats a
            // duration of 0 as nothing loaded yet.
            mediaPlayer = new MediaPlayer();
            seekBar = (SeekBar) findViewById(R.id.news_detail_seekbar);

            ImageButton buttonPlayPause = (ImageButton) findViewById(R.id.button_play_pause);
            buttonPlayPause.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!mediaPlayer.isPlaying()) {
                                if (mediaPlayer.getDuration() == 0) {
                                    // A fetch is already in progress, so this tap is ignored
                                    // rather than starting a second download.
                                    if (isLoading != false) {
                                        return;
                                    }
                                    isLoading = true;
                                    Log.i("mediaplayer", "shen me gui");
                                    // The HTTP request and JSON parsing run off the UI thread,
                                    // since Android does not allow network access on the main
                                    // thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OkHttpHelper okhttp = new OkHttpHelper();
                                            String presignedURL;

                                            try {
                                                // The request is to apiHost, then "/api/v1.0/", then
                                                // the user id, then "/news/", then the news id, then
                                                // "/tts"; for news "1" the URL ends in
                                                // "/news/1/tts".
                                                String response = okhttp.get(SettingsActivity.apiHost(mContext) + "/api/v1.0/" + UserModel.id(mContext) + "/news/" + newsId + "/tts");
                                                MyLog.i("mediaplayer", response);
                                                // The response must hold an object "data"; if it is
                                                // missing or the body is not JSON, a JSONException
                                                // is thrown and caught below, which ends the
                                                // attempt.
                                                presignedURL = (new JSONObject(response)).getJSONObject("data").optString("url");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                isLoading = false;
                                                return;
                                            }

                                            if (presignedURL == null) {
                                                isLoading = false;
                                                return;
                                            }

                                            MyLog.i("mediaplayer", presignedURL);

                                            try {
                                                mediaPlayer.setDataSource(HostActivity.this, Uri.parse(presignedURL));
                                                // A preparation or stream that fails later clears
                                                // isLoading as well, so a later tap can try again;
                                                // returning false lets the completion listener reset
                                                // the icon and the bar.
                                                mediaPlayer.setOnErrorListener(
                                                        new MediaPlayer.OnErrorListener() {
                                                            @Override
                                                            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                                                                isLoading = false;
                                                                return false;
                                                            }
                                                        });
                                                // prepareAsync returns at once; because the player
                                                // was created on the main thread, the prepared,
                                                // error and completion callbacks arrive on the main
                                                // thread.
                                                mediaPlayer.prepareAsync();
                                                mediaPlayer.setOnPreparedListener(
                                                        new MediaPlayer.OnPreparedListener() {
                                                            @Override
                                                            public void onPrepared(MediaPlayer mediaPlayer) {
                                                                // Setting max to the duration makes the bar's
                                                                // progress units milliseconds, which the animator
                                                                // and the seek listener rely on.
                                                                seekBar.setMax(mediaPlayer.getDuration());
                                                                PlaybackParams myPlayBackParams = mediaPlayer.getPlaybackParams();
                                                                myPlayBackParams.setSpeed(speedFactor);
                                                                // The chosen speed is applied before start, so a
                                                                // speed picked while nothing was playing takes
                                                                // effect on the first play.
                                                                mediaPlayer.setPlaybackParams(myPlayBackParams);
                                                                mediaPlayer.start();
                                                                ImageButton button_play_pause = (ImageButton) findViewById(R.id.button_play_pause);
                                                                button_play_pause.setImageResource(R.drawable.ic_media_pause);
                                                                updateProgressBar();
                                                            }
                                                        });
                                            } catch (Exception e) {
                                                // Also reached when the screen was closed meanwhile
                                                // and released the player.
                                                isLoading = false;
                                            }
                                        }
                                    }).start();
                                } else {
                                    // Resume path for audio that is already loaded. It reapplies
                                    // the current speed, because speed taps while paused only
                                    // change the label.
                                    seekBar.setMax(mediaPlayer.getDuration());
                                    PlaybackParams myPlayBackParams = mediaPlayer.getPlaybackParams();
                                    myPlayBackParams.setSpeed(speedFactor);
                                    mediaPlayer.setPlaybackParams(myPlayBackParams);
                                    mediaPlayer.start();
                                    updateProgressBar();
                                    ImageButton button_play_pause = (ImageButton) findViewById(R.id.button_play_pause);
                                    button_play_pause.setImageResource(R.drawable.ic_media_pause);
                                }
                            } else {
                                mediaPlayer.pause();
                                ImageButton button_play_pause = (ImageButton) findViewById(R.id.button_play_pause);
                                button_play_pause.setImageResource(R.drawable.ic_media_play);
                                // Cancelling the animator freezes the bar where it is; it restarts
                                // from the real position on the next play.
                                if (animation != null && animation.isRunning()) {
                                    animation.cancel();
                                }
                            }
                        }
                    });

            mediaPlayer.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Completion also follows an error whose listener returned false, so
                            // the icon is reset in both cases.
                            if (animation != null && animation.isRunning()) {
                                animation.cancel();
                            }

                            ImageButton button_play_pause = (ImageButton) findViewById(R.id.button_play_pause);
                            button_play_pause.setImageResource(R.drawable.ic_media_play);
                        }
                    }
            );
            mediaPlayer.setOnSeekCompleteListener(
                    new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mediaPlayer) {
                            (new StringBuilder()).append("onSeekComplete() current pos : ").append(mediaPlayer.getCurrentPosition());
                        }
                    }
            );
            seekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only the user's own changes are recorded; the animator's updates
                            // report fromUser as false and so do not overwrite the seek target.
                            if (fromUser) {
                                Log.i("mediaplayer", String.valueOf(isDragging));
                                dragProgress = progress;
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            isDragging = true;
                            // Stops the animator so it does not pull the thumb away from the
                            // user's finger during the drag.
                            if (animation != null && animation.isRunning()) {
                                animation.cancel();
                            }
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            isDragging = false;
                            // Releasing the thumb seeks to the dragged millisecond and always
                            // starts playback, even if the player was paused before the drag.
                            mediaPlayer.seekTo(dragProgress);
                            mediaPlayer.start();

                            ImageButton button_play_pause = (ImageButton) findViewById(R.id.button_play_pause);
                            button_play_pause.setImageResource(R.drawable.ic_media_pause);

                            updateProgressBar();
                        }
                    }
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh task and the animator and frees the player when the screen closes.
        newsMediaPlayer.release();
    }
}
