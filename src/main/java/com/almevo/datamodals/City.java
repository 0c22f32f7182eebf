/*
 * A city that Gson reads from JSON, with its id and name under matching keys, plus a header flag.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    private boolean isHeader;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
