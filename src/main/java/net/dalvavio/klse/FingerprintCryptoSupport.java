package net.dalvavio.klse;

import java.security.KeyStore;

import net.dalvavio.klse.helper.MyLog;

/**
 * Readies the Android key store before the portfolio lock wraps its cipher in a
 * FingerprintManager.CryptoObject (see FingerprintCryptoFactory).
 */
public abstract class FingerprintCryptoSupport {

    /**
     * Loads the "AndroidKeyStore" so the key the cipher was initialised with can be used.
     */
    public static void prepare() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception e) {
            MyLog.e("FingerprintCryptoSupport", "Key store unavailable: " + e.getMessage());
        }
    }
}
