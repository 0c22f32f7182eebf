// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// MoEngage campaigns are not rebuilt: a MoEngage payload is taken and shown nowhere (the app
// itself stores it in its notification inbox).
package com.moengage.push;

import android.content.Context;
import android.content.Intent;

public class PushHandler {

    public void handlePushPayload(Context context, Intent intent) {
    }
}
