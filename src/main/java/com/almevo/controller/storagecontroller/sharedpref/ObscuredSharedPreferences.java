package com.almevo.controller.storagecontroller.sharedpref;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The legacy store: the preference file named after the package, whose values are encrypted the
 * same way as in SecurePreferences, but under a key derived (PBKDF2) from the device's ANDROID_ID
 * and the package name, so the file can be read again on the same device without a stored key.
 */
public class ObscuredSharedPreferences extends SecurePreferences {

    private static final int ITERATIONS = 1000;

    public ObscuredSharedPreferences(Context context) {
        super(context, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE), deriveKey(context));
    }

    private static SecretKey deriveKey(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String packageName = context.getPackageName();
        char[] password = ((androidId != null ? androidId : "") + packageName).toCharArray();
        try {
            PBEKeySpec spec = new PBEKeySpec(password, packageName.getBytes(Charset.forName("UTF-8")), ITERATIONS, 128);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return new SecretKeySpec(key, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts one raw value of the legacy file; null when it is not a value of this store.
     */
    String reveal(String storedValue) {
        return decrypt(storedValue);
    }
}
