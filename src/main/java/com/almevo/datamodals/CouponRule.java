/*
 * Holds one coupon rule, a type and a value parsed from JSON, and a static helper that reads the
 * type of a coupon's first rule.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponRule {

    @SerializedName("ruleType")
    @Expose
    private String ruleType;

    @SerializedName("value")
    @Expose
    private String value;

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The rule type of the coupon's first rule (SINGLE_PRODUCT or ALL_PRODUCT), or null when it has none.
     */
    public static String getCouponType(Coupon coupon) {
        // Each check guards the next: a null coupon, a null or empty rule list, or a null first
        // entry each give null instead of throwing.
        if (coupon == null || coupon.getCouponRules() == null || coupon.getCouponRules().isEmpty()
                || coupon.getCouponRules().get(0) == null) {
            return null;
        }
        // Only the first rule counts: rules [ALL_PRODUCT, SINGLE_PRODUCT] give ALL_PRODUCT.
        return coupon.getCouponRules().get(0).getRuleType();
    }
}
