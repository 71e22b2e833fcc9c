/*
 * Wraps a given Cipher in a FingerprintManager.CryptoObject through a single static factory
 * method, nothing more.
 */
package net.dalvavio.klse;

import android.hardware.fingerprint.FingerprintManager;

import javax.crypto.Cipher;

public abstract class FingerprintCryptoFactory {
    public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
        return new FingerprintManager.CryptoObject(cipher);
    }
}
