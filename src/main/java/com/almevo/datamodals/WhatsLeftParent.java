/*
 * A labelled group of WhatsLeft entries, read by Gson and changeable through setters.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WhatsLeftParent {

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("data")
    @Expose
    private List<WhatsLeft> data = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<WhatsLeft> getData() {
        return data;
    }

    /**
     * Replaces the list reference; passing null makes getData return null instead of the empty
     * default.
     */
    public void setData(List<WhatsLeft> data) {
        this.data = data;
    }
}
