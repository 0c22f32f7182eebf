/*
 * A text with its list of targets, read by Gson; the list is empty, not null, when the key is
 * missing.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Title {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("targets")
    @Expose
    private List<Target> targets = new ArrayList<>();

    public String getText() {
        return text;
    }

    public List<Target> getTargets() {
        return targets;
    }
}
