/*
 * Holds one tile parsed from JSON by Gson: an image, a cta string and a resource id, all read-only
 * strings kept exactly as received.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicTile {

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("cta")
    @Expose
    private String cta;

    @SerializedName("resourceId")
    @Expose
    private String resourceId;

    public String getImage() {
        return image;
    }

    public String getCta() {
        return cta;
    }

    public String getResourceId() {
        return resourceId;
    }
}
