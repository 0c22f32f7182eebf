/*
 * Policies response carrying three policy texts, each a String stored as received: payment and
 * shipping, refund and exchange, and handling time. It also holds a message and a response code.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalGetPolicies {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;

    /**
     * The key is matched exactly as written, paymentShiping. Changing its spelling here without
     * the same change in the JSON would leave the field null.
     */
    @SerializedName("paymentShiping")
    @Expose
    private String paymentShiping;

    @SerializedName("refundExchange")
    @Expose
    private String refundExchange;

    /**
     * handlingTime is a String, not a number, so any units or format come through in the server
     * text unchanged.
     */
    @SerializedName("handlingTime")
    @Expose
    private String handlingTime;


    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPaymentShiping() {
        return paymentShiping;
    }

    public void setPaymentShiping(String paymentShiping) {
        this.paymentShiping = paymentShiping;
    }

    public String getRefundExchange() {
        return refundExchange;
    }

    public void setRefundExchange(String refundExchange) {
        this.refundExchange = refundExchange;
    }

    public String getHandlingTime() {
        return handlingTime;
    }

    public void setHandlingTime(String handlingTime) {
        this.handlingTime = handlingTime;
    }
}
