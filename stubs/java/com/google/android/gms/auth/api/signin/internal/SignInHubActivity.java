// Stand-in for Google Sign-In's sign-in screen: there is no Google account to choose, so it closes at once with
// RESULT_CANCELED (GoogleSignIn.getSignedInAccountFromIntent then reports SIGN_IN_REQUIRED).
// Needs a manifest entry: <activity android:name="com.google.android.gms.auth.api.signin.internal.SignInHubActivity"/>
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
