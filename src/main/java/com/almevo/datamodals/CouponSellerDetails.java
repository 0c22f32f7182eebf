package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponSellerDetails {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    /**
     * The coupon seller's name, or null when the coupon carries no seller details.
     */
    public static String getSellerName(Coupon coupon) {
        if (coupon == null || coupon.getSellerDetails() == null) {
            return null;
        }
        return coupon.getSellerDetails().getName();
    }
}
