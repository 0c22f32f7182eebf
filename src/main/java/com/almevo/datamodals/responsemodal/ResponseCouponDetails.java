/*
 * Gson reads the details from the couponDetailResponse key into a Coupon, the same type the create
 * and list replies use; it is null when absent.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Coupon;

/**
 * One coupon's details.
 */
public class ResponseCouponDetails {

    @SerializedName("couponDetailResponse")
    @Expose
    private Coupon couponDetailResponse;

    public Coupon getCouponDetailResponse() {
        return couponDetailResponse;
    }
}
