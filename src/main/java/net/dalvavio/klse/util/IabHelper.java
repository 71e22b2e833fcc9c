package net.dalvavio.klse.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The in-app billing helper of the older billing screen. It keeps the app's public key for
 * checking purchase signatures. Purchases now go through the billing client, so this helper never
 * starts a purchase flow of its own and no activity result is its to handle.
 */
public class IabHelper {
    boolean mDebugLog = false;
    String mDebugTag = "IabHelper";
    Context mContext;
    String mSignatureBase64;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable, String tag) {
        mDebugLog = enable;
        mDebugTag = tag;
    }

    /**
     * Returns false: the result belongs to no purchase flow of this helper, so the activity
     * handles it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mDebugLog) Log.d(mDebugTag, "handleActivityResult " + requestCode + ", " + resultCode + ": not a flow of this helper.");
        return false;
    }

    public void dispose() {
        mContext = null;
    }
}
