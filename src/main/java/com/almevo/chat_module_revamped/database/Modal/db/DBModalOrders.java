/*
 * Maps an order card received in chat onto the ORDERS table through ActiveAndroid.
 * ModalSmackChatOrder.toDbOrderRow copies its six parsed fields into a new instance through the
 * setters and returns it unsaved, and the getters read them back.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * An order card received in chat.
 */
@SuppressWarnings("unused")
@Table(name = DBModalOrders.TABLE_NAME, id = "primary_id")
public class DBModalOrders extends Model {

    /**
     * Order id and price are stored as text, just as they arrive in the message. Sorting by
     * order_price in SQL therefore compares strings, so "90" sorts after "100".
     */
    @Column(name = COLUMN_NAME.ORDER_ID)
    String orderId = "";

    @Column(name = COLUMN_NAME.PRODUCT_NAME)
    String productName = "";

    @Column(name = COLUMN_NAME.PRODUCT_IMAGE)
    String productImage = "";

    @Column(name = COLUMN_NAME.ORDER_PRICE)
    String orderPrice = "";

    @Column(name = COLUMN_NAME.PAYMENT_MODE)
    String paymentMode = "";

    @Column(name = COLUMN_NAME.VENDOR_TYPE)
    String vendorType = "";

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    /**
     * These strings equal the JSON keys on ModalSmackChatOrder's fields, so a card's keys and this
     * table's columns read the same. They are still separate declarations, and renaming one does
     * not rename the other.
     */
    public interface COLUMN_NAME {
        String ORDER_ID = "order_id";
        String PRODUCT_NAME = "product_name";
        String PRODUCT_IMAGE = "product_image";
        String ORDER_PRICE = "order_price";
        String PAYMENT_MODE = "payment_mode";
        String VENDOR_TYPE = "vendor_type";
    }

    public static final String TABLE_NAME = "ORDERS";
}
