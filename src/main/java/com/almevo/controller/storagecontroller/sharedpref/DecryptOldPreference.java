package com.almevo.controller.storagecontroller.sharedpref;

import com.almevo.controller.AppLog;

/**
 * Decrypts one raw value read from the legacy preference file. isDecrypted tells whether the
 * value was one of that store's; decryptedValue then holds its text, else defaultValue.
 */
public class DecryptOldPreference {

    public boolean isDecrypted;
    public String decryptedValue;

    /**
     * @param logFailure true writes a value that cannot be decrypted to the debug log
     */
    public DecryptOldPreference(OldSharedPref oldSharedPref, String storedValue, String defaultValue, boolean logFailure) {
        String value = oldSharedPref != null ? oldSharedPref.reveal(storedValue) : null;
        isDecrypted = value != null;
        decryptedValue = isDecrypted ? value : defaultValue;
        if (!isDecrypted && logFailure) {
            AppLog.logDebug("DecryptOldPreference", "not a legacy value: " + storedValue);
        }
    }
}
