/*
 * Top-level Gson container for notification settings: a list of per-medium settings, each carrying
 * its own event settings.
 */
package com.almevo.datamodals.notificationSetting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Settings {

    /**
     * Starts as an empty list, so a body without this key parses to zero mediums rather than null.
     */
    @SerializedName("notificationMediumSettings")
    @Expose
    private List<NotificationMediumSetting> notificationMediumSettings = new ArrayList<>();

    public List<NotificationMediumSetting> getNotificationMediumSettings() {
        return notificationMediumSettings;
    }

    public void setNotificationMediumSettings(List<NotificationMediumSetting> notificationMediumSettings) {
        this.notificationMediumSettings = notificationMediumSettings;
    }

}
