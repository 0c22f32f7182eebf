/*
 * Gson fills boughtOrders and soldOrders from the keys of the same names, each on its own. A list
 * whose key is missing is null rather than empty.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;

import java.util.List;

/**
 * The user's orders as buyer and as seller.
 */
public class ModalGetOrder {

    @SerializedName("boughtOrders")
    @Expose
    private List<Order> boughtOrders;

    @SerializedName("soldOrders")
    @Expose
    private List<Order> soldOrders;

    public List<Order> getBoughtOrders() {
        return boughtOrders;
    }

    public List<Order> getSoldOrders() {
        return soldOrders;
    }
}
