/*
 * Response model that adds an AppliedCoupon, read from the key appliedCoupon, to the fields
 * declared by GeneralResponse. Gson fills inherited and own fields in one pass.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.AppliedCoupon;

public class ApplyCouponResponse extends GeneralResponse {

    @SerializedName("appliedCoupon")
    @Expose
    private AppliedCoupon appliedCoupon;

    public AppliedCoupon getAppliedCoupon() {
        return appliedCoupon;
    }

    public void setAppliedCoupon(AppliedCoupon appliedCoupon) {
        this.appliedCoupon = appliedCoupon;
    }

}
