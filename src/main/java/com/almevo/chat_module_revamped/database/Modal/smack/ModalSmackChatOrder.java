package com.almevo.chat_module_revamped.database.Modal.smack;

import com.activeandroid.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalOrders;

/**
 * A chat message carrying an order card. The app only receives these; the keys match the order
 * table's columns.
 */
public class ModalSmackChatOrder extends ModalBaseSmackChat {

    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("product_name")
    private String productName;

    @Expose
    @SerializedName("product_image")
    private String productImage;

    @Expose
    @SerializedName("order_price")
    private String orderPrice;

    @Expose
    @SerializedName("payment_mode")
    private String paymentMode;

    @Expose
    @SerializedName("vendor_type")
    private String vendorType;

    private ModalSmackChatOrder() {
        super();
    }

    /**
     * Returns a new, unsaved DBModalOrders with the six order fields copied.
     */
    public Model toDbOrderRow() {
        DBModalOrders dbModalOrders = new DBModalOrders();
        dbModalOrders.setOrderId(orderId);
        dbModalOrders.setProductName(productName);
        dbModalOrders.setProductImage(productImage);
        dbModalOrders.setOrderPrice(orderPrice);
        dbModalOrders.setPaymentMode(paymentMode);
        dbModalOrders.setVendorType(vendorType);
        return dbModalOrders;
    }
}
