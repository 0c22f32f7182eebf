/*
 * Filled only by setters and serialized by Gson, with no getters. Buyer, seller, coupon code,
 * product, quantity, payment mode and vendor type each go under their own key, and string fields
 * that are never set stay out of the body.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the apply-coupon request sent from checkout.
 */
public class ModalRequestApplyCoupon {

    @SerializedName("buyerId")
    @Expose
    private String buyerId;

    @SerializedName("sellerId")
    @Expose
    private String sellerId;

    /**
     * Sent as the caller passes it; no trimming or case change happens here.
     */
    @SerializedName("couponCode")
    @Expose
    private String couponCode;

    @SerializedName("productId")
    @Expose
    private String productId;

    /**
     * A primitive, so the key is always sent; if the setter is never called, it goes out as 0
     * rather than being left out.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * Left null (and so not sent) for cash on delivery.
     */
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;

    @SerializedName("vendorType")
    @Expose
    private String vendorType;

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }
}
