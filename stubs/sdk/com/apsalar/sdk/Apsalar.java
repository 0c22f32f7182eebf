// Stand-in for the Apsalar SDK (com.apsalar.sdk), which no registry serves. Apsalar's
// attribution servers are not rebuilt: events and sessions are reported nowhere.
package com.apsalar.sdk;

import org.json.JSONObject;

public class Apsalar {

    public static void event(String name, JSONObject attributes) {
    }

    public static void endSession() {
    }

    public static void enableHeartbeat(boolean enabled) {
    }

    public static void unregisterApsalarReceiver() {
    }
}
