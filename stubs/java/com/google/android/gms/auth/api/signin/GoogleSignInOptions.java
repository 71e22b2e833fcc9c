// Stand-in for Google Sign-In's GoogleSignInOptions: keeps what the app asks for; the stand-in sign-in never
// signs an account in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Requests nothing here, whereas the SDK's DEFAULT_SIGN_IN asks for the user ID and basic
     * profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, false, null, null);

    final boolean email, id, profile;
    final String idTokenClientId, serverAuthCodeClientId;

    GoogleSignInOptions(boolean email, boolean id, boolean profile, String idTokenClientId, String serverAuthCodeClientId) {
        this.email = email;
        this.id = id;
        this.profile = profile;
        this.idTokenClientId = idTokenClientId;
        this.serverAuthCodeClientId = serverAuthCodeClientId;
    }

    public static final class Builder {
        private boolean email, id, profile;
        private String idTokenClientId, serverAuthCodeClientId;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            id = options.id;
            profile = options.profile;
            idTokenClientId = options.idTokenClientId;
            serverAuthCodeClientId = options.serverAuthCodeClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            serverAuthCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, id, profile, idTokenClientId, serverAuthCodeClientId);
        }
    }
}
