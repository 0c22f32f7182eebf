// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves. No crash server
// exists here: caught exceptions, the user id and the key-value context of later crash reports go
// to the Android log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Caught exception", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i("Crashlytics", "User id = " + identifier);
    }

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }
}
