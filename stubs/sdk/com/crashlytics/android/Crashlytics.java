// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves. No crash server
// exists here: the key-value context of later crash reports goes to the Android log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }
}
