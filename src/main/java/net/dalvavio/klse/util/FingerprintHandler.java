package net.dalvavio.klse.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Runs one fingerprint authentication with FingerprintManager and hands the outcome to the
 * caller's AuthenticationCallback; stopAuth cancels a running scan.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * What the caller wants to hear about.
     */
    public interface AuthenticationCallback {
        void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

        void onAuthenticationFailed();
    }

    private Context mContext;
    private CancellationSignal cancellationSignal;
    private AuthenticationCallback callback;

    public FingerprintHandler(Context context) {
        mContext = context;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject, AuthenticationCallback callback) {
        this.callback = callback;
        cancellationSignal = new CancellationSignal();
        try {
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (SecurityException e) {
            // no fingerprint permission: nothing to scan
            cancellationSignal = null;
        }
    }

    public void stopAuth() {
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        cancellationSignal = null;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (callback != null) {
            callback.onAuthenticationSucceeded(result);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (callback != null) {
            callback.onAuthenticationFailed();
        }
    }
}
