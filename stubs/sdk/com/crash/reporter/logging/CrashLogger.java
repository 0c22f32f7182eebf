// Stand-in for the crash reporter (Crashlytics, under the name the app's code uses), which no
// registry serves. No crash server exists here: caught exceptions go to the Android log.
package com.crash.reporter.logging;

import android.util.Log;

public final class CrashLogger {

    private CrashLogger() {
    }

    public static void logException(Throwable throwable) {
        Log.e("CrashLogger", "Caught exception", throwable);
    }
}
