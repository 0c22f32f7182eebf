/*
 * Wraps the single product object of a JSON response as a Product, read-only and null when absent.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalProduct {

    @SerializedName("product")
    @Expose
    private Product product;

    public Product getProduct() {
        return product;
    }
}
