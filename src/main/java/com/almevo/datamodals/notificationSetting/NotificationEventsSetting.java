/*
 * A selectable notification event read from JSON: a text label and a selected flag, which is the
 * only field with a setter and reads false when the key is absent.
 */
package com.almevo.datamodals.notificationSetting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationEventsSetting {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("selected")
    @Expose
    private boolean selected;

    public String getText() {
        return text;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
