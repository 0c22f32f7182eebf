/*
 * Holds one discount option parsed from JSON, a count, a label and a from/to range kept as
 * strings, plus a selection flag kept by the app.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("string")
    @Expose
    private String string;

    @SerializedName("from")
    @Expose
    private String from;

    @SerializedName("to")
    @Expose
    private String to;

    /**
     * Has no Gson annotations and starts false; only setSelected changes it.
     */
    private boolean isSelected;

    public int getCount() {
        return count;
    }

    public String getString() {
        return string;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
