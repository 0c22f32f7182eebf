/*
 * Gson fills the private fields from the JSON keys given in SerializedName. Expose marks the
 * fields for a Gson that reads only exposed fields. The class has getters and no setters, so
 * values come only from parsing.
 */
package com.almevo.controller.constants;

import com.almevo.datamodals.ImageTransFormation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" part of the app config reply (GET app/config). A missing flag reads as false.
 */
public class ConfigData {

    @SerializedName("guaranteeAvailable")
    @Expose
    private boolean guaranteeAvailable;
    @SerializedName("couponOn")
    @Expose
    private boolean couponOn;
    @SerializedName("analyticsEnabled")
    @Expose
    private boolean analyticsEnabled;
    @SerializedName("appReferralEnabled")
    @Expose
    private boolean appReferralEnabled;
    /**
     * Object fields stay null when their key is absent, unlike the booleans, which default to
     * false.
     */
    @SerializedName("imageTransformation")
    @Expose
    private ImageTransFormation imageTransformation;
    /**
     * Kept as the raw string the server sends; callers read it through getCheckoutThreeStep.
     */
    @SerializedName("checkoutThreeStep")
    @Expose
    private String checkoutThreeStep;

    public boolean isGuaranteeAvailable() {
        return guaranteeAvailable;
    }

    public boolean isCouponOn() {
        return couponOn;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public boolean isAppReferralEnabled() {
        return appReferralEnabled;
    }

    public ImageTransFormation getImageTransformation() {
        return imageTransformation;
    }

    public String getCheckoutThreeStep() {
        return checkoutThreeStep;
    }
}
