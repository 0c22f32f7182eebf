/*
 * One page of recommended shops from JSON, with the total element and page counts.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Recommendation {

    @SerializedName("shops")
    @Expose
    private List<Shop> shops = new ArrayList<>();

    /**
     * An Integer, so null when the key is absent, while totalPages below falls to 0; check for
     * null before unboxing.
     */
    @SerializedName("totalElements")
    @Expose
    private Integer totalElements;

    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    public List<Shop> getShops() {
        return shops;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
