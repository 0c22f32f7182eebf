// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Tells MoEngage push payloads (marked "push_from": "moengage") from the app's own.
package com.moengage.push;

import android.os.Bundle;

public class MoEngageNotificationUtils {

    public static boolean isFromMoEngagePlatform(Bundle extras) {
        return extras != null && "moengage".equalsIgnoreCase(extras.getString("push_from"));
    }
}
