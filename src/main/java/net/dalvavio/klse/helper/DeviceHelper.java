/*
 * Gathers the facts this app reports about its install and device, each as a non-null value.
 * getUUID keeps one random id per install: it loads the id from its own private prefs file into
 * the static cache, and creates and saves a new one only when both are blank. The method is
 * synchronized on the class, so two threads cannot each create a different id. The push token
 * getters read the app's default preferences under keys owned by SettingsActivity. The Build
 * getters swap a null field for "", and both version getters share one package lookup that falls
 * back to "" or 0.
 */
package net.dalvavio.klse.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.preference.PreferenceManager;

import net.dalvavio.klse.SettingsActivity;

import java.util.UUID;

/**
 * Device facts sent to the server: a stable install id, the push token, OS, maker, model and app
 * version. No getter returns null.
 */
public class DeviceHelper {

    /** Cached install id; see getUUID. */
    public static String uniqueID = null;

    /**
     * Serves both as the name of the prefs file and as the key inside it.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    /** The install id: cached, else stored in the "PREF_UNIQUE_ID" prefs file, else a new random UUID saved there. */
    public static synchronized String getUUID(Context context) {
        // A blank cache sends the call to storage; once an id is cached, later calls return it
        // without touching the prefs.
        if (uniqueID == null || uniqueID.equals("")) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            // A stored blank value counts as missing, so a new id replaces it.
            if (uniqueID == null || uniqueID.equals("")) {
                uniqueID = UUID.randomUUID().toString();
                // apply writes in the background, but the id is already cached, so later calls in
                // this process get the same value even before the write ends.
                sharedPrefs.edit().putString(PREF_UNIQUE_ID, uniqueID).apply();
            }
        }
        return uniqueID;
    }

    public static String getPushToken(Context context) {
        // Gives "" while no token has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SettingsActivity.PROPERTY_REGISTRATION_ID, "");
    }

    public static String getOldPushToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SettingsActivity.PROPERTY_OLD_REGISTRATION_ID, "");
    }

    /** Push service of the token: "1" = FCM (default). */
    public static String getTokenOs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SettingsActivity.PROPERTY_TOKEN_OS, "1");
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * Returns null when the package manager cannot find this package; both version getters turn
     * that into a default value.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Zero stands for an unknown version when the lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    /** True for a debuggable build. */
    public static boolean isDebugging(Context context) {
        // Tests the debuggable bit of the application flags, which is set in the build's manifest.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
