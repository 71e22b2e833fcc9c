// Stand-in for Huawei Account Kit's AccountAuthParams: the options of a sign-in request.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false, false);

    final boolean email, authorizationCode, idToken;

    AccountAuthParams(boolean email, boolean authorizationCode, boolean idToken) {
        this.email = email;
        this.authorizationCode = authorizationCode;
        this.idToken = idToken;
    }
}
