// Stand-in for the legacy Google Cloud Messaging class (removed from Play services, not served):
// only the scope constant the app passes to InstanceID.getToken.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
