/*
 * Gson reads the created coupon from the coupon key into a single Coupon, which stays null when
 * the key is missing.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Coupon;

/**
 * The coupon the create-coupon request made.
 */
public class ResponseCouponCreated {

    @SerializedName("coupon")
    @Expose
    private Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }
}
