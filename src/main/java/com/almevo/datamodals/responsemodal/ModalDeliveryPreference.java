/*
 * Gson maps the three keys onto fields that only getters expose. A missing key leaves free
 * shipping false, courierCharges 0 and selfDeliveryDetails null.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.SelfDeliveryDetails;

/**
 * The seller's delivery settings, as saved by the courier settings screen.
 */
public class ModalDeliveryPreference {

    @SerializedName("isFreeShippingEnable")
    @Expose
    private boolean isFreeShippingEnable;

    /**
     * courierCharges is an int, so Gson rejects a fractional value such as 40.5 in the reply
     * instead of rounding it.
     */
    @SerializedName("courierCharges")
    @Expose
    private int courierCharges;

    @SerializedName("selfDeliveryDetails")
    @Expose
    private SelfDeliveryDetails selfDeliveryDetails;

    public boolean isFreeShippingEnable() {
        return isFreeShippingEnable;
    }

    public int getCourierCharges() {
        return courierCharges;
    }

    public SelfDeliveryDetails getSelfDeliveryDetails() {
        return selfDeliveryDetails;
    }
}
