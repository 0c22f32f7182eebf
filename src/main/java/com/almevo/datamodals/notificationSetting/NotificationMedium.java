/*
 * A notification medium read from JSON that carries only a text label, which stays null when the
 * key is absent.
 */
package com.almevo.datamodals.notificationSetting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationMedium {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
