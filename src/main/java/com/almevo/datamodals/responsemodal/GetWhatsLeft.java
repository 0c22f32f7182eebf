/*
 * Response listing WhatsLeft items in two groups, shop details and payment/delivery details,
 * together with a message and a response code.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.WhatsLeft;

import java.util.List;

public class GetWhatsLeft {


    /**
     * Unlike the boxed Integer codes in the other responses here, this is a primitive int. A
     * missing code reads as 0 and can never be null.
     */
    @SerializedName("responseCode")
    @Expose
    private int responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Neither list is initialized, so a missing key makes its getter return null rather than an
     * empty list.
     */
    @SerializedName("shopDetails")
    @Expose
    private List<WhatsLeft> shopDetails;
    @SerializedName("paymentDeliveryDetails")
    @Expose
    private List<WhatsLeft> paymentDeliveryDetails;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<WhatsLeft> getShopDetails() {
        return shopDetails;
    }

    public void setShopDetails(List<WhatsLeft> shopDetails) {
        this.shopDetails = shopDetails;
    }

    public List<WhatsLeft> getPaymentDeliveryDetails() {
        return paymentDeliveryDetails;
    }

    public void setPaymentDeliveryDetails(List<WhatsLeft> paymentDeliveryDetails) {
        this.paymentDeliveryDetails = paymentDeliveryDetails;
    }

}
