/*
 * A Row's target read from JSON: a text label plus a resourceType and resourceId pair, all
 * read-only strings that stay null when their keys are absent.
 */
package com.almevo.datamodals.ourpicks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Target {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("resourceType")
    @Expose
    private String resourceType;

    @SerializedName("resourceId")
    @Expose
    private String resourceId;

    public String getText() {
        return text;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }
}
