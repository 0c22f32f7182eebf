/*
 * Holds five boolean connection, enable and selection flags, along with an email, a mobile number
 * and a status string, all filled from and written to JSON by Gson through their @SerializedName
 * keys. Gson maps the fields, not the accessors, so the accessor names (setters drop the leading
 * "is") have no effect on the JSON.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeChargeDetails {

    /**
     * Primitive booleans stay false when the JSON omits their key, so a missing flag reads the
     * same as an explicit false.
     */
    @SerializedName("isFreeChargeConnected")
    @Expose
    private boolean isFreeChargeConnected;

    @SerializedName("isFreeChargeEnable")
    @Expose
    private boolean isFreeChargeEnable;

    @SerializedName("isFreeChargeSelected")
    @Expose
    private boolean isFreeChargeSelected;

    @SerializedName("isFCPlusEnable")
    @Expose
    private boolean isFCPlusEnable;

    /**
     * The three strings stay null when absent, and nothing in this class checks their format.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Read and written like the other four flags, under a key of its own that is separate from
     * isFCPlusEnable.
     */
    @SerializedName("isFCPlusConnected")
    @Expose
    private boolean isFCPlusConnected;

    public boolean isFreeChargeConnected() {
        return isFreeChargeConnected;
    }

    public void setFreeChargeConnected(boolean freeChargeConnected) {
        isFreeChargeConnected = freeChargeConnected;
    }

    public boolean isFreeChargeEnable() {
        return isFreeChargeEnable;
    }

    public void setFreeChargeEnable(boolean freeChargeEnable) {
        isFreeChargeEnable = freeChargeEnable;
    }

    public boolean isFreeChargeSelected() {
        return isFreeChargeSelected;
    }

    public void setFreeChargeSelected(boolean freeChargeSelected) {
        isFreeChargeSelected = freeChargeSelected;
    }

    public boolean isFCPlusEnable() {
        return isFCPlusEnable;
    }

    public void setFCPlusEnable(boolean FCPlusEnable) {
        isFCPlusEnable = FCPlusEnable;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFCPlusConnected() {
        return isFCPlusConnected;
    }

    public void setFCPlusConnected(boolean FCPlusConnected) {
        isFCPlusConnected = FCPlusConnected;
    }
}
