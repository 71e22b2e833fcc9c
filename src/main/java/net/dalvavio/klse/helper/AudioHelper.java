package net.dalvavio.klse.helper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * Reads and sets the media (music) stream volume, and mutes or unmutes it. Used to lower the sound
 * while a full screen ad shows and to restore it afterwards.
 */
public class AudioHelper {

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Current media volume, in the stream's own steps (0 to getStreamMaxVolume)
     */
    public static int getStreamVolume(Context context) {
        return audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Sets the media volume, in the stream's own steps, without showing the volume bar
     */
    public static void setStreamVolume(Context context, int volume) {
        AudioManager am = audioManager(context);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, max)), 0);
    }

    /**
     * Sets the media volume to a percentage (0-100) of its maximum
     */
    public static void setStreamVolumeByPercentage(Context context, int percent) {
        AudioManager am = audioManager(context);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setStreamVolume(context, Math.round(max * percent / 100f));
    }

    /**
     * Whether the media stream is muted (API 23 and later)
     */
    public static boolean getMuteStatus(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return audioManager(context).isStreamMute(AudioManager.STREAM_MUSIC);
        }
        return getStreamVolume(context) == 0;
    }

    public static void muteSound(Context context) {
        AudioManager am = audioManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            am.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public static void unmuteSound(Context context) {
        AudioManager am = audioManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }
}
