/*
 * Wraps the Settings object sent under the settings key; setSettings lets a caller replace that
 * whole object in a single step.
 */
package com.almevo.datamodals.notificationSetting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSetting {

    @SerializedName("settings")
    @Expose
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
