/*
 * A review of an order as read by Gson: rating, text, update time, total price, the reviewer and
 * the reviewed product, plus an isExpand flag with no JSON key.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("orderId")
    @Expose
    private String orderId;

    /**
     * A double, so a rating such as 4.5 is kept whole; 0.0 when the key is missing.
     */
    @SerializedName("rating")
    @Expose
    private double rating;

    @SerializedName("review")
    @Expose
    private String review;

    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    /**
     * Text, not a number; setTotalPrice may replace it on this object.
     */
    @SerializedName("totalPrice")
    @Expose
    private String totalPrice;

    @SerializedName("userInfo")
    @Expose
    private User userInfo;

    @SerializedName("productInfo")
    @Expose
    private FeedProduct productInfo;

    private boolean isExpand;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public FeedProduct getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(FeedProduct productInfo) {
        this.productInfo = productInfo;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
