/*
 * Gson data model that pairs one notification medium with the event settings that apply to it.
 * Settings holds a list of these, so parsed settings nest as medium first, then that medium's
 * event entries.
 */
package com.almevo.datamodals.notificationSetting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationMediumSetting {

    @SerializedName("notificationMedium")
    @Expose
    private NotificationMedium notificationMedium;
    /**
     * The list starts empty, so a response without this key still gives an iterable list. The
     * getter returns that same list, so edits through it change this object.
     */
    @SerializedName("notificationEventsSetting")
    @Expose
    private List<NotificationEventsSetting> notificationEventsSetting = new ArrayList<>();

    public NotificationMedium getNotificationMedium() {
        return notificationMedium;
    }

    public void setNotificationMedium(NotificationMedium notificationMedium) {
        this.notificationMedium = notificationMedium;
    }

    public List<NotificationEventsSetting> getNotificationEventsSetting() {
        return notificationEventsSetting;
    }

    public void setNotificationEventsSetting(List<NotificationEventsSetting> notificationEventsSetting) {
        this.notificationEventsSetting = notificationEventsSetting;
    }

}
