/*
 * Decides whether syncing may run and starts it. isSyncEnabled needs three things: a logged-in
 * user, the "sync.enabled" preference set to true (it defaults to false), and the static isEnabled
 * flag. sync runs that check and then starts each data type's own sync in turn.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.dalvavio.klse.SettingsActivity;

public class RestSettings {

    /**
     * Default SharedPreferences key for the user's sync switch. An absent key counts as off.
     */
    public static String pref_sync_enabled = "sync.enabled";
    /**
     * Process-wide switch. Setting it to false blocks sync whatever the user's preference says.
     */
    public static boolean isEnabled = true;

    public static boolean isSyncEnabled(Context context) {
        if(!UserModel.isLogin(context)) {
            return false;
        }
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.getBoolean(pref_sync_enabled, false)) {
            return false;
        }

        if(!isEnabled) {
            return false;
        }
        return true;
    }
    public static String PACKAGE_NAME;
    public Context mContext;

    public RestSettings(Context context) {
        mContext = context;
    }


    public void sync() {
        if(!UserModel.isLogin(mContext)) {
            return;
        }
        if (!RestSettings.isSyncEnabled(mContext)) {
            return;
        }
        // begin sync
        new RestWatchlist(mContext).sync();
        new RestWatchlistName(mContext).sync();
        new RestPortfolio(mContext).sync();
        new PortfolioName(mContext).sync();
        new RestDividend(mContext).sync();
    }

    public void merge() {

    }

    /**
     * Single place where the rest classes get their API host.
     */
    static public String serverLocation(Context context) {
        return SettingsActivity.apiHost(context);
    }
}
