// Stand-in for SafeDK's logger (SafeDK instruments ad SDKs at build time; not served): writes the
// line to the Android log under the tag "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private Logger() {}

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
