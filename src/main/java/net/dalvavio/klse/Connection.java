/*
 * Decides whether the device has a working network, and can warn the user with a short toast when
 * it does not.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

/**
 * Network state checks.
 */
public class Connection {

    public static boolean isOnline(Context context) {
        return isOnline(context, false);
    }

    /** True when a network is connected; otherwise, when {@code showMessage}, tells the user so. */
    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context, boolean showMessage) {
        boolean online = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, online stays false.
        if (cm != null) {
            // On API 23 and up, the active network must report internet capability. When it does
            // not, or on older versions, the NetworkInfo check runs, so either check alone can
            // make the result true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                online = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            if (!online) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                online = info != null && info.isConnected();
            }
        }
        // The toast appears only when offline and the caller asked for it.
        if (!online && showMessage) {
            Toast.makeText(context, "No internet connection.", Toast.LENGTH_SHORT).show();
        }
        return online;
    }
}
