package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the device OTP requests (sign in, sign up, create and resend).
 */
public class ModalRequestSendOtp {

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    /**
     * True asks for the OTP by voice call instead of SMS.
     */
    @SerializedName("isOTPCall")
    @Expose
    private boolean isOTPCall;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOTPCall(boolean isOTPCall) {
        this.isOTPCall = isOTPCall;
    }
}
