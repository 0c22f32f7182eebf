/*
 * Gson fills in the page's products, the element count and the last-page flag. A caller that pages
 * through results can stop once isLast returns true.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;

import java.util.List;

/**
 * One page of a seller's products matching a search.
 */
public class SearchProductsModal {

    @SerializedName("results")
    @Expose
    private List<Product> results;

    /**
     * A missing numberOfElements reads as 0, and a missing last reads as false, which means not
     * the last page.
     */
    @SerializedName("numberOfElements")
    @Expose
    private int numberOfElements;

    /**
     * True on the last page.
     */
    @SerializedName("last")
    @Expose
    private boolean last;

    public List<Product> getResults() {
        return results;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public boolean isLast() {
        return last;
    }
}
