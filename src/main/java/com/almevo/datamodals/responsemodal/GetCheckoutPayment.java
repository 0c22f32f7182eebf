/*
 * Checkout payment response that holds one details object per payment route (FCDetails,
 * OnlineDetails and CodCheckout), plus shipping charges, a guarantee flag, a message and a
 * response code. Gson fills each field from its JSON key, and the accessors pass values through
 * unchanged.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.CodCheckout;
import com.almevo.datamodals.FCDetails;
import com.almevo.datamodals.OnlineDetails;

public class GetCheckoutPayment {
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The key is all lower case while the accessors are named getFCDetails and setFCDetails. The
     * JSON key, not the method name, decides what Gson reads.
     */
    @SerializedName("fcdetails")
    @Expose
    private FCDetails fcdetails;
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;
    /**
     * Typed as OnlineDetails but read from the key mojoDetails. The getter and setter keep the
     * mojo name.
     */
    @SerializedName("mojoDetails")
    @Expose
    private OnlineDetails mojoDetails;
    @SerializedName("codDetails")
    @Expose
    private CodCheckout codDetails;

    /**
     * A double, so an absent key reads as 0.0 and amounts are held in binary floating point.
     */
    @SerializedName("shippingCharges")
    @Expose
    private double shippingCharges;

    /**
     * Read from the JSON key guaranteeAvailable although the field and accessors use a longer
     * name. An absent key gives false.
     */
    @SerializedName("guaranteeAvailable")
    @Expose
    private boolean isAlmevoGuranteeAvailable;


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

    public FCDetails getFCDetails() {
        return fcdetails;
    }

    public void setFCDetails(FCDetails fcdetails) {
        this.fcdetails = fcdetails;
    }

    public OnlineDetails getMojoDetails() {
        return mojoDetails;
    }

    public void setMojoDetails(OnlineDetails mojoDetails) {
        this.mojoDetails = mojoDetails;
    }

    public CodCheckout getCodDetails() {
        return codDetails;
    }

    public void setCodDetails(CodCheckout codDetails) {
        this.codDetails = codDetails;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public boolean isAlmevoGuranteeAvailable() {
        return isAlmevoGuranteeAvailable;
    }

    public void setAlmevoGuranteeAvailable(boolean almevoGuranteeAvailable) {
        isAlmevoGuranteeAvailable = almevoGuranteeAvailable;
    }
}
