/*
 * A category with a string id, a name and a header title, filled by Gson from the keys of the same
 * names and changeable afterwards through setters.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostFilterCategory {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Null when the JSON has no headerCustomTitle key; nothing in this class falls back to name in
     * that case.
     */
    @SerializedName("headerCustomTitle")
    @Expose
    private String headerCustomTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeaderCustomTitle() {
        return headerCustomTitle;
    }

    public void setHeaderCustomTitle(String headerCustomTitle) {
        this.headerCustomTitle = headerCustomTitle;
    }
}
