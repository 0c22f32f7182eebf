/*
 * Wraps a shops list from a JSON response; the list starts empty, so an absent key leaves it
 * empty, not null.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelFollower {

    @SerializedName("shops")
    @Expose
    private List<Shop> shops = new ArrayList<>();

    public List<Shop> getShops() {
        return shops;
    }
}
