// Stand-in for Huawei Account Kit's AuthAccount (never produced: no Huawei account signs in).
package com.huawei.hms.support.account.result;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.Set;

public class AuthAccount {
    private String displayName, givenName, familyName, avatarUriString, email, openId, unionId, uid, authorizationCode;

    AuthAccount() {
    }

    public String getDisplayName() { return displayName; }

    public String getGivenName() { return givenName; }

    public String getFamilyName() { return familyName; }

    public Account getAccount(Context context) {
        return email == null ? null : new Account(email, "com.huawei.hwid");
    }

    public String getAvatarUriString() { return avatarUriString; }

    public Uri getAvatarUri() { return avatarUriString == null ? Uri.EMPTY : Uri.parse(avatarUriString); }

    public String getEmail() { return email; }

    public String getOpenId() { return openId; }

    public String getUnionId() { return unionId; }

    /**
     * Always empty in this stub, whatever was requested; Account Kit returns the scopes actually
     * granted.
     */
    public Set<String> getAuthorizedScopes() { return Collections.emptySet(); }

    public String getUid() { return uid; }

    public String getAuthorizationCode() { return authorizationCode; }
}
