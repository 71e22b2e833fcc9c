package net.dalvavio.klse.helper;

import android.util.Log;

import net.dalvavio.klse.BuildConfig;

/**
 * Wrapper over android.util.Log that writes only in debug builds: the messages carry URLs,
 * response bodies, tokens and e-mail addresses. A null message is logged as "null".
 */
public class MyLog {

    private static boolean enabled() {
        return BuildConfig.DEBUG;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void v(String tag, String msg) {
        if (enabled()) Log.v(tag, text(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled()) Log.d(tag, text(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled()) Log.i(tag, text(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled()) Log.w(tag, text(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled()) Log.e(tag, text(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled()) Log.e(tag, text(msg), tr);
    }
}
