package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ids of everything the user has liked, kept in the preferences.
 */
public class GetFavResponse {

    @SerializedName("productIds")
    @Expose
    private List<String> productIds;

    /**
     * Ids of the liked stories.
     */
    @SerializedName("ids")
    @Expose
    private List<String> ids;

    public List<String> getProductIds() {
        return productIds;
    }

    public List<String> getIds() {
        return ids;
    }
}
