/*
 * A span with start and end index plus the type and id of the resource it refers to, as read by
 * Gson.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Target {

    /**
     * startIndex is an Integer and stays null when absent, while endIndex is an int and becomes 0;
     * check startIndex before unboxing it.
     */
    @SerializedName("startIndex")
    @Expose
    private Integer startIndex;

    @SerializedName("endIndex")
    @Expose
    private int endIndex;

    @SerializedName("resourceType")
    @Expose
    private String resourceType;

    @SerializedName("resourceId")
    @Expose
    private String resourceId;

    public Integer getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }
}
