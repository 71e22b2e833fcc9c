// Stand-in for Firebase Crashlytics (not served): same class and member names as the SDK, records nothing
// (crash reports go through ACRA).
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
    }

    public void setUserId(String id) {
    }

    public void log(String message) {
    }
}
