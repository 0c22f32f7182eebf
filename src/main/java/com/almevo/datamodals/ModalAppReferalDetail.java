/*
 * Adds a referral text and two link strings to whatever GeneralResponse already maps, so a single
 * Gson parse fills both the inherited fields and these three.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.responsemodal.GeneralResponse;

public class ModalAppReferalDetail extends GeneralResponse {


    /**
     * All three stay null if the response omits them, and no accessor checks for that.
     */
    @SerializedName("referralText")
    @Expose
    private String referralText;
    @SerializedName("termsAndConditionsLink")
    @Expose
    private String termsAndConditionsLink;
    @SerializedName("referralLink")
    @Expose
    private String referralLink;

    public String getReferralText() {
        return referralText;
    }

    public void setReferralText(String referralText) {
        this.referralText = referralText;
    }

    public String getTermsAndConditionsLink() {
        return termsAndConditionsLink;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        this.termsAndConditionsLink = termsAndConditionsLink;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }
}
