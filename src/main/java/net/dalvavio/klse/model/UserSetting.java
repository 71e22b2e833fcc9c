/*
 * Holds a named setting value and offers a static reader for the auto-translation preference.
 */
package net.dalvavio.klse.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserSetting {

    public String name;
    public String value;

    /**
     * Reads pref_autoTranslation from the app's default shared preferences, and returns false
     * until true has been stored.
     */
    public static boolean autoTranslate(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("pref_autoTranslation", false);
    }
}
