/*
 * Write-only coupon definition built through setters and serialized by Gson: code, description,
 * usage limits, discount action and value, flags and rule values. The three booleans and two ints
 * are primitives and always appear in the body, as false or 0 when unset, while unset strings and
 * the rule list are left out.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.CouponRule;

import java.util.List;

/**
 * Body of the create-coupon request. The key spellings (maxAllowd, couponRuleVaues) match the
 * Coupon the server returns.
 */
public class ModalRequestCreateCoupon {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The per-user limit is text while the per-coupon limit below is an int, so the two keys carry
     * different JSON types.
     */
    @SerializedName("maxAllowdPerUser")
    @Expose
    private String maxAllowdPerUser;

    @SerializedName("sellerId")
    @Expose
    private String sellerId;

    @SerializedName("maxAllowdPerCoupon")
    @Expose
    private int maxAllowdPerCoupon;

    /**
     * "PERCENTAGE" or "VALUE"; actionValue is read in that unit.
     */
    @SerializedName("action")
    @Expose
    private String action;

    /**
     * Whole numbers only, so a discount such as 12.5 cannot be expressed; with action PERCENTAGE a
     * value of 15 reads as 15 percent.
     */
    @SerializedName("actionValue")
    @Expose
    private int actionValue;

    @SerializedName("isActive")
    @Expose
    private boolean isActive;

    @SerializedName("isPublic")
    @Expose
    private boolean isPublic;

    @SerializedName("isOnlineOrderOnly")
    @Expose
    private boolean isOnlineOrderOnly;

    @SerializedName("couponRuleVaues")
    @Expose
    private List<CouponRule> couponRuleVaues;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxAllowdPerUser(String maxAllowdPerUser) {
        this.maxAllowdPerUser = maxAllowdPerUser;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setMaxAllowdPerCoupon(int maxAllowdPerCoupon) {
        this.maxAllowdPerCoupon = maxAllowdPerCoupon;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionValue(int actionValue) {
        this.actionValue = actionValue;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setOnlineOrderOnly(boolean isOnlineOrderOnly) {
        this.isOnlineOrderOnly = isOnlineOrderOnly;
    }

    public void setCouponRuleVaues(List<CouponRule> couponRuleVaues) {
        this.couponRuleVaues = couponRuleVaues;
    }
}
