/*
 * One component of a Row read from JSON: two image strings and a resourceType and resourceId pair.
 * All four fields are read-only and stay null when their keys are absent.
 */
package com.almevo.datamodals.ourpicks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Component {

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    @SerializedName("resourceType")
    @Expose
    private String resourceType;

    @SerializedName("resourceId")
    @Expose
    private String resourceId;

    public String getImage() {
        return image;
    }

    public String getTransImg() {
        return transImg;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }
}
