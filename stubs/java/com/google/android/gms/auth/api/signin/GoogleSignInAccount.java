// Stand-in for Google Sign-In's GoogleSignInAccount (never produced: no Google account signs in).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private String id, email, displayName, idToken, serverAuthCode;
    private Uri photoUrl;

    /**
     * Every getter returns null here, since no field is ever set; the SDK's account carries the
     * user's data.
     */
    GoogleSignInAccount() {
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
