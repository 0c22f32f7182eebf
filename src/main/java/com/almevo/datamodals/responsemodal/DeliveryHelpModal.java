package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.DeliveryHelp;

import java.util.List;

/**
 * Courier contacts for a city, in two groups.
 */
public class DeliveryHelpModal {

    /**
     * Couriers serving all of India.
     */
    @SerializedName("national")
    @Expose
    private List<DeliveryHelp> national;

    /**
     * Couriers serving within the city.
     */
    @SerializedName("local")
    @Expose
    private List<DeliveryHelp> local;

    public List<DeliveryHelp> getNational() {
        return national;
    }

    public List<DeliveryHelp> getLocal() {
        return local;
    }
}
