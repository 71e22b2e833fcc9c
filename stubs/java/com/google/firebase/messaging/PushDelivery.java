// Stand-in for the push server side of Firebase Cloud Messaging (not served, and not part of the
// client library): delivers a data message to the app's own receiving service, the service the
// manifest declares for "com.google.firebase.MESSAGING_EVENT", as the intent that
// FirebaseMessagingService handles (action "com.google.android.c2dm.intent.RECEIVE", the data map
// as string extras). newTokenIntent/deliverToken do the same for a new token.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Map;

public final class PushDelivery {

    private PushDelivery() {
    }

    /** The app's own service for FCM messages, or null when the manifest declares none. */
    public static ComponentName receivingService(Context context) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) return null;
        return new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name);
    }

    /** The intent a push server's message arrives as. */
    public static Intent messageIntent(Context context, Map<String, String> data) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        ComponentName service = receivingService(context);
        if (service != null) intent.setComponent(service);
        intent.putExtra("from", "stand-in");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent;
    }

    /** The intent a new push token arrives as. */
    public static Intent newTokenIntent(Context context, String token) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN);
        intent.setPackage(context.getPackageName());
        ComponentName service = receivingService(context);
        if (service != null) intent.setComponent(service);
        intent.putExtra("token", token);
        return intent;
    }

    /**
     * Delivers a data message to the app's receiving service (addressed by package when the
     * service cannot be looked up); false when the system starts no service.
     */
    public static boolean deliver(Context context, Map<String, String> data) {
        return context.startService(messageIntent(context, data)) != null;
    }

    /** Delivers a new token to the app's receiving service; false when the system starts no service. */
    public static boolean deliverToken(Context context, String token) {
        return context.startService(newTokenIntent(context, token)) != null;
    }
}
