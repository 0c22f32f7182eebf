// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// MoEngage's engagement servers are not rebuilt: opening the app from a link or notification
// reports nothing.
package com.moengage.push;

import android.content.Intent;

public class PushHelper {

    public static void handleIntent(Intent intent) {
    }
}
