/*
 * Gson fills pendingProducts and totalProducts from the keys of the same names. totalProducts is
 * read on its own, not counted from the list. Missing keys leave the list null and the count 0.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;

import java.util.List;

/**
 * One page of the seller's products awaiting moderation.
 */
public class GetProfileModeration {

    @SerializedName("pendingProducts")
    @Expose
    private List<Product> pendingProducts;

    @SerializedName("totalProducts")
    @Expose
    private int totalProducts;

    public List<Product> getPendingProducts() {
        return pendingProducts;
    }

    public int getTotalProducts() {
        return totalProducts;
    }
}
