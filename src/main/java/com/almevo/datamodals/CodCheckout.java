/*
 * Holds the COD checkout settings parsed from JSON by Gson: an enabled flag and a charge, both
 * read-only.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodCheckout {

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    /**
     * Parsed as a double, so an absent key leaves 0.0.
     */
    @SerializedName("codCharges")
    @Expose
    private double codCharges;

    public boolean isEnabled() {
        return enabled;
    }

    public double getCodCharges() {
        return codCharges;
    }
}
