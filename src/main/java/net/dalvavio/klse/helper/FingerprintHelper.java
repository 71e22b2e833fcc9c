package net.dalvavio.klse.helper;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Fingerprint support for the portfolio lock: checks the sensor, keeps an AES key in the Android
 * key store and prepares the cipher that a FingerprintManager.CryptoObject wraps.
 */
public class FingerprintHelper {
    private static final String TAG = "FingerprintHelper";
    private static final String KEY_NAME = "portfolio_fingerprint_key";
    private static final String KEY_STORE = "AndroidKeyStore";

    private Context mContext;
    private KeyStore keyStore;

    public FingerprintManager fingerprintManager;
    public FingerprintManager.CryptoObject cryptoObject;
    public Cipher cipher;

    public FingerprintHelper(Context context) {
        mContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * True when the device has a fingerprint sensor.
     */
    public boolean checkFinger() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            MyLog.e(TAG, "No fingerprint permission.");
            return false;
        }
    }

    /**
     * Creates the AES key in the Android key store; using it requires a fingerprint.
     */
    public void generateKey() {
        try {
            keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            MyLog.e(TAG, "Key generation failed: " + e.getMessage());
        }
    }

    /**
     * Initialises the cipher with the stored key. False when the key is missing or was invalidated
     * (e.g. a fingerprint was added), in which case fingerprint unlock cannot be used.
     */
    public boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            if (keyStore == null) {
                keyStore = KeyStore.getInstance(KEY_STORE);
            }
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            if (key == null) {
                return false;
            }
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception e) {
            MyLog.e(TAG, "Cipher init failed: " + e.getMessage());
            return false;
        }
    }
}
