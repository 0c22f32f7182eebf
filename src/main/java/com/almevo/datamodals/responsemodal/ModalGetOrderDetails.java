package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;

/**
 * One order and the user on its other side.
 */
public class ModalGetOrderDetails {

    @SerializedName("order")
    @Expose
    private Order order;

    /**
     * The other party of the order.
     */
    @SerializedName("userInfo")
    @Expose
    private User userInfo;

    public Order getOrder() {
        return order;
    }

    public User getUserInfo() {
        return userInfo;
    }
}
