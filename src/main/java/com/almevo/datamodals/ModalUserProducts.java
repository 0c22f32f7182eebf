/*
 * Holds a list of products from a JSON response together with the last flag sent alongside it.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModalUserProducts {

    /**
     * Starts empty, so a missing results key gives an empty list; last reads false when absent.
     */
    @SerializedName("results")
    @Expose
    private List<Product> results = new ArrayList<>();

    @SerializedName("last")
    @Expose
    private boolean last;

    public List<Product> getResults() {
        return results;
    }

    public boolean getLast() {
        return last;
    }
}
