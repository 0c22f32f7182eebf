/*
 * Holds one coupon as parsed from JSON by Gson, with read-only getters for every field. The static
 * helpers CouponRule.getCouponType and CouponSellerDetails.getSellerName take the whole coupon,
 * read its rules list and seller details, and return null when the part they need is missing.
 * Counts and most flags are primitives that read 0 or false when their keys are absent, while
 * isActive is a Boolean and stays null.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Coupon {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("actionValue")
    @Expose
    private String actionValue;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("hyperText")
    @Expose
    private String hyperText;

    /**
     * Starts as an empty list, so a response without couponRules leaves it empty rather than null;
     * getCouponType reads only its first entry.
     */
    @SerializedName("couponRules")
    @Expose
    private List<CouponRule> couponRules = new ArrayList<>();

    @SerializedName("couponConsumedCount")
    @Expose
    private int couponConsumedCount;

    @SerializedName("maxAllowdPerCoupon")
    @Expose
    private int maxAllowdPerCoupon;

    /**
     * Both dates stay raw strings as received; nothing here parses or compares them.
     */
    @SerializedName("createAt")
    @Expose
    private String createAt;

    @SerializedName("toDate")
    @Expose
    private String toDate;

    /**
     * Boxed Boolean: null means the key was absent, which is distinct from false, and unboxing it
     * without a null check throws.
     */
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;

    @SerializedName("isPublic")
    @Expose
    private boolean isPublic;

    /**
     * The JSON key is isOnlineOrderOnly while the field drops the prefix, so the match rests on
     * the annotation.
     */
    @SerializedName("isOnlineOrderOnly")
    @Expose
    private boolean onlineOrderOnly;

    @SerializedName("productDetailsDTO")
    @Expose
    private ProductDetailsDTO productDetailsDTO;

    @SerializedName("sellerDetails")
    @Expose
    private CouponSellerDetails sellerDetails;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getAction() {
        return action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getText() {
        return text;
    }

    public String getHyperText() {
        return hyperText;
    }

    public List<CouponRule> getCouponRules() {
        return couponRules;
    }

    public int getCouponConsumedCount() {
        return couponConsumedCount;
    }

    public int getMaxAllowdPerCoupon() {
        return maxAllowdPerCoupon;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getToDate() {
        return toDate;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isOnlineOrderOnly() {
        return onlineOrderOnly;
    }

    public ProductDetailsDTO getProductDetailsDTO() {
        return productDetailsDTO;
    }

    public CouponSellerDetails getSellerDetails() {
        return sellerDetails;
    }
}
