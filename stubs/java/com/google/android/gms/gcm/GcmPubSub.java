// Stand-in for the legacy GCM topic subscriptions (removed from Play services, not served): keeps
// the topics a token subscribed to in this process; no server hears of them.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {

    private static GcmPubSub instance;
    private final Set<String> topics = new HashSet<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) instance = new GcmPubSub();
        return instance;
    }

    public synchronized void subscribe(String token, String topic, Bundle extras) throws IOException {
        if (token == null || token.isEmpty()) throw new IOException("INVALID_PARAMETERS");
        if (topic == null || !topic.startsWith("/topics/")) throw new IllegalArgumentException("Invalid topic name: " + topic);
        topics.add(token + " " + topic);
    }
}
