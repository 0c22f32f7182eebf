/*
 * Wraps the cursors object of a paging block; getCursors returns null when that key is missing.
 */
package com.almevo.datamodals.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paging {

    @SerializedName("cursors")
    @Expose
    private Cursor cursors;

    public Cursor getCursors() {
        return cursors;
    }
}
