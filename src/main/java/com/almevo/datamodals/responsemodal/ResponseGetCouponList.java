/*
 * Gson fills coupons with one page and totalCoupons with the server's count. totalCoupons is a
 * boxed Integer, so unlike the int counts in other replies it is null, not 0, when the key is
 * missing.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Coupon;

import java.util.List;

/**
 * One page of a seller's coupons and the total count.
 */
public class ResponseGetCouponList {

    @SerializedName("totalCoupons")
    @Expose
    private Integer totalCoupons;

    @SerializedName("coupons")
    @Expose
    private List<Coupon> coupons;

    public Integer getTotalCoupons() {
        return totalCoupons;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }
}
