/*
 * Holds two flags parsed from JSON, buyerFCEnabled and sellerFCEnabled, each false when its key is
 * absent.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCDetails {

    @SerializedName("buyerFCEnabled")
    @Expose
    private boolean buyerFCEnabled;

    @SerializedName("sellerFCEnabled")
    @Expose
    private boolean sellerFCEnabled;

    public boolean isBuyerFCEnabled() {
        return buyerFCEnabled;
    }

    /**
     * Only the buyer flag can be changed after parsing.
     */
    public void setBuyerFCEnabled(boolean buyerFCEnabled) {
        this.buyerFCEnabled = buyerFCEnabled;
    }

    public boolean isSellerFCEnabled() {
        return sellerFCEnabled;
    }
}
