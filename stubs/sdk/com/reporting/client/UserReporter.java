// Stand-in for the crash reporter (Crashlytics, under the name the app's code uses), which no
// registry serves. No crash server exists here: the user id is written to the Android log.
package com.reporting.client;

import android.util.Log;

public final class UserReporter {

    private UserReporter() {
    }

    public static void setUserId(String userId) {
        Log.i("UserReporter", "User id = " + userId);
    }
}
