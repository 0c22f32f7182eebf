package com.almevo.controller.analytics;

import android.content.Context;

import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.utility.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one analytics event and hands it to CommonUtils.trackEvent:
 * {@code AnalyticsTracker.forEvent(context, AnalyticsEvents.X).put(AnalyticsKeys.Y, value).track();}
 */
public class AnalyticsTracker {

    private final Context context;
    private final String event;
    private final JSONObject properties = new JSONObject();

    private AnalyticsTracker(Context context, String event) {
        this.context = context;
        this.event = event;
    }

    public static AnalyticsTracker forEvent(Context context, String event) {
        return new AnalyticsTracker(context, event);
    }

    /**
     * A null value removes the property; a value JSON cannot hold is left out.
     */
    public AnalyticsTracker put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public AnalyticsTracker setAction(String action) {
        return put(AnalyticsKeys.ACTION, action);
    }

    public AnalyticsTracker setCount(int count) {
        return put(AnalyticsKeys.COUNT, count);
    }

    public void track() {
        CommonUtils.trackEvent(context, properties, event);
    }
}
