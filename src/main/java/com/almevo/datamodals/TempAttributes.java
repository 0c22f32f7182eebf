/*
 * Holds a position and a selection flag, both settable; position has no getter, so its value only
 * shows when the object is turned into JSON.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TempAttributes {

    @SerializedName("position")
    @Expose
    private int position;

    @SerializedName("selected")
    @Expose
    private boolean selected;

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
