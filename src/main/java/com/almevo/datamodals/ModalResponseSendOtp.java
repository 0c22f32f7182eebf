/*
 * Holds the response to a send-OTP call: the isOTPCall flag, false when absent, and a message
 * string.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalResponseSendOtp {

    @SerializedName("isOTPCall")
    @Expose
    private boolean isOTPCall;

    @SerializedName("message")
    @Expose
    private String message;

    public boolean isOTPCall() {
        return isOTPCall;
    }

    public String getMessage() {
        return message;
    }
}
