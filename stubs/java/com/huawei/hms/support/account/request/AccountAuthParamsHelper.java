// Stand-in for Huawei Account Kit's AccountAuthParamsHelper: builds AccountAuthParams.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private boolean email, authorizationCode, idToken;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        email = params.email;
        authorizationCode = params.authorizationCode;
        idToken = params.idToken;
    }

    public AccountAuthParamsHelper setEmail() {
        email = true;
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    /**
     * This stub's getService ignores these params, while in Account Kit they choose what sign-in
     * returns.
     */
    public AccountAuthParams createParams() {
        return new AccountAuthParams(email, authorizationCode, idToken);
    }
}
