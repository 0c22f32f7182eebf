/*
 * Holds the after cursor string from a paging block in JSON; it is null when that key is absent.
 */
package com.almevo.datamodals.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cursor {

    @SerializedName("after")
    @Expose
    private String after;

    public String getAfter() {
        return after;
    }
}
