// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// The analytics entry point; events and user attributes go to no server.
package com.moe.pushlibrary;

import android.content.Context;

import org.json.JSONObject;

public class MoEHelper {

    private static MoEHelper instance;

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void trackEvent(String action, JSONObject attributes) {
    }

    public void setUserAttribute(String name, String value) {
    }
}
