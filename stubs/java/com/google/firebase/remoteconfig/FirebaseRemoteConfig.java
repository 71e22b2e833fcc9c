// Stand-in for Firebase Remote Config (not served): same class and member names as the SDK; no remote
// values are ever fetched, so every getter answers the SDK's static default (0, false, "").
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public long getLong(String key) {
        return 0L;
    }

    public double getDouble(String key) {
        return 0d;
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
