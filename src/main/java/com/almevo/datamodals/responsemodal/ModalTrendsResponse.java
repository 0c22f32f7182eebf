/*
 * Gson reads trends as plain strings from the trends key; a missing key leaves the list null.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trending search terms.
 */
public class ModalTrendsResponse {

    @SerializedName("trends")
    @Expose
    private List<String> trends;

    public List<String> getTrends() {
        return trends;
    }
}
