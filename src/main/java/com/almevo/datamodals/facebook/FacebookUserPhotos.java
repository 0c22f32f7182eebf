/*
 * One page of photo entries plus paging info; paging.getCursors().getAfter() gives the cursor for
 * the next request, and paging is null when absent.
 */
package com.almevo.datamodals.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FacebookUserPhotos {

    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();

    @SerializedName("paging")
    @Expose
    private Paging paging;

    public List<Data> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
