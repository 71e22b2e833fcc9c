// Stand-in for Google Play services auth's GoogleAuthUtil: no Google account is signed in, so no token is issued.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        throw new GoogleAuthException("No Google account is signed in on this device.");
    }

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
        // nothing is cached, so there is nothing to clear
    }
}
