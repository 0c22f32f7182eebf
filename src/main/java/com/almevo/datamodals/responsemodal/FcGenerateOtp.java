package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * FreeCharge OTP step: either an OTP id to verify in the app, or a page to post to in a web view.
 */
public class FcGenerateOtp {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("otpId")
    @Expose
    private String otpId;

    /**
     * The web view stops when it reaches a URL starting with this one.
     */
    @SerializedName("callbackUrl")
    @Expose
    private String callbackUrl;

    @SerializedName("redirectUrl")
    @Expose
    private String redirectUrl;

    /**
     * Form fields posted to redirectUrl.
     */
    @SerializedName("postData")
    @Expose
    private HashMap<String, String> postData;

    public String getStatus() {
        return status;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public HashMap<String, String> getPostData() {
        return postData;
    }
}
