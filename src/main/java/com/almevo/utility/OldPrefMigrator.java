/*
 * Moves settings from a legacy SharedPreferences file into the current SharedPrefUtils store,
 * decrypting each old value through DecryptOldPreference backed by the OldSharedPref instance. The
 * copy runs only when the new store already has entries, its SIGININ flag is false, and the legacy
 * SIGININ entry decrypts to true. After the copy, a few keys are overwritten and the chat
 * connector is reset. The located legacy file name and handle are kept in static fields.
 */
package com.almevo.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.storagecontroller.sharedpref.DecryptOldPreference;
import com.almevo.controller.storagecontroller.sharedpref.OldSharedPref;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;

import java.io.File;
import java.util.Map;

public class OldPrefMigrator {

    /**
     * Set by the first scan that finds a matching file and never cleared, so a later call with no
     * match still reuses the previous handle.
     */
    static String oldPrefsName;
    static SharedPreferences oldPrefs;
    /**
     * Copies values from the legacy preference file named after the package, or "com.almevo", into
     * prefUtils. The OLDPREFERENCECOMPARED marker is saved before the scan, so it stays set even
     * when nothing migrates or an exception aborts the run.
     */
    public static void migrateOldPreferences(SharedPrefUtils prefUtils, Context context){
        // Copy values from the legacy preference file named after the package into the new store
        if (prefUtils != null) {
            Log.d("zzz", "Inside updatePref method");
            prefUtils.saveValue("OLDPREFERENCECOMPARED", true);
        }
        String appsData = context.getApplicationInfo().dataDir;
        // list() returns null when the directory is missing or unreadable, and the null check
        // below then skips the scan.
        String[] prefNames = new File(appsData, "shared_prefs").list();
        try {
            if (prefNames != null && prefNames.length > 0) {
                for (String name : prefNames) {
                    // Strip the ".xml" extension
                    String prefName = name.substring(0, name.length() - 4);
                    // The first file whose base name matches the package name or the fixed
                    // fallback wins, e.g. "com.almevo.xml" becomes "com.almevo". A name shorter
                    // than four characters makes substring throw, and the outer catch then ends
                    // the whole run.
                    if (prefName.equals(context.getPackageName()) || prefName.equals("com.almevo")) {
                        oldPrefsName = prefName;
                        oldPrefs = context.getSharedPreferences(oldPrefsName, Context.MODE_PRIVATE);
                        break;
                    }
                }
                if (oldPrefs != null && prefUtils != null) {
                    OldSharedPref oldSharedPref = OldSharedPref.getInstance(context);
                    Map<String, ?> oldValues = oldPrefs.getAll();
                    Map<String, String> newValues = prefUtils.getAll();
                    // An empty new store means nothing is migrated at all.
                    if (newValues != null && !newValues.isEmpty()) {
                        DecryptOldPreference decryptOldPreference;
                        // Runs only when the current store is not signed in and the legacy file
                        // has a sign-in entry, so an existing session is not overwritten.
                        if (!prefUtils.getValue("SIGININ", false) && oldValues.containsKey("SIGININ")) {
                            decryptOldPreference = new DecryptOldPreference(oldSharedPref, oldValues.get("SIGININ").toString(), null, false);
                            if (decryptOldPreference.isDecrypted && Boolean.valueOf(decryptOldPreference.decryptedValue)) {
                                for (Map.Entry<String, ?> entry : oldValues.entrySet()) {
                                    // Every legacy entry, SIGININ included, goes through the
                                    // decryptor. Entries that fail to decrypt are skipped and keep
                                    // whatever the new store held. A null legacy value throws here
                                    // and aborts the rest of the copy.
                                    decryptOldPreference = new DecryptOldPreference(oldSharedPref, entry.getValue().toString(), null, false);
                                    if (decryptOldPreference.isDecrypted)
                                        prefUtils.saveValue(entry.getKey(), decryptOldPreference.decryptedValue);
                                }

                                // These writes come after the loop, so they override any migrated
                                // values under the same keys.
                                prefUtils.saveValue("PRESENTVERSIONCODE", 44);
                                prefUtils.saveValue("CITYLIST", "");
                                prefUtils.saveValue("USERPINCODE", "");
                                // Resets the chat connector singleton once the migrated data is in
                                // place.
                                AlmevoChatSmackConnector.disconnectAndResetInstance(null);

                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }
}
