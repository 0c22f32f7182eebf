package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedCoupon {

    @SerializedName("couponStatus")
    @Expose
    private String couponStatus;

    @SerializedName("couponMessage")
    @Expose
    private String couponMessage;

    @SerializedName("couponDetail")
    @Expose
    private Order.CouponDetail couponDetail;

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public Order.CouponDetail getCouponDetail() {
        return couponDetail;
    }
}
