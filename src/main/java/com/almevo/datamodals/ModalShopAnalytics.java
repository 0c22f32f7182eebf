/*
 * Wraps the sections list of a shop-analytics JSON response.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModalShopAnalytics {

    /**
     * Has no empty default, so it is null when the key is absent.
     */
    @SerializedName("sections")
    @Expose
    private List<Section> sections;

    public List<Section> getSections() {
        return sections;
    }
}
