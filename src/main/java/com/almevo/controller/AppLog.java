/*
 * Wraps Android debug logging so a logging failure is printed instead of thrown; logJson turns any
 * object into JSON with the shared Gson and logs it through logDebug.
 */
package com.almevo.controller;

import android.util.Log;

import com.almevo.utility.JsonUtils;

public class AppLog {


    public static void logDebug(String tag, String message) {
        try {
            Log.d(tag,message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void logJson(String tag, Object modal) {

        try {


            String jsonString = JsonUtils.getGson().toJson(modal);
            logDebug(tag, jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
