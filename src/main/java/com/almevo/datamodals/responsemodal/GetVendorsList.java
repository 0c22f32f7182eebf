/*
 * Gson builds the two vendor lists separately from vendorList and selectedVendorList. A vendor
 * that appears in both arrays becomes two distinct Vendor objects. An absent key leaves its list
 * null.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Vendor;

import java.util.List;

/**
 * Cash-on-delivery partners, all of them and the ones the seller chose.
 */
public class GetVendorsList {

    @SerializedName("vendorList")
    @Expose
    private List<Vendor> vendorList;

    @SerializedName("selectedVendorList")
    @Expose
    private List<Vendor> selectedVendorList;

    public List<Vendor> getVendorList() {
        return vendorList;
    }

    public List<Vendor> getSelectedVendorList() {
        return selectedVendorList;
    }
}
