package net.dalvavio.klse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds whether this device has a confirmed "Remove AD" donation subscription. The flag is kept in
 * the default preferences and starts unset (not subscribed); only the billing screen's server check
 * of a purchase sets it.
 */
public class InAppBillingController {
    public static String prefSubscribed = "inapp.subscribed";
    Context mContext;

    public InAppBillingController(Context context) {
        mContext = context;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public boolean isSubscribed() {
        return prefs().getBoolean(prefSubscribed, false);
    }

    public void setSubscribed(boolean subscribed) {
        prefs().edit().putBoolean(prefSubscribed, subscribed).apply();
    }
}
