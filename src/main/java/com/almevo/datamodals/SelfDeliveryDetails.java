/*
 * Holds self-delivery settings as Gson reads them from JSON: a service availability text, two
 * flags and a list of courier vendors. Each accessor reads or writes one field directly with no
 * checks.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfDeliveryDetails {

    @SerializedName("serviceAvailability")
    @Expose
    private String serviceAvailability;

    public String getServiceAvailability() {
        return serviceAvailability;
    }

    public void setServiceAvailability(String serviceAvailability) {
        this.serviceAvailability = serviceAvailability;
    }

    /**
     * The is-prefixed JSON keys are bound explicitly, so renaming the field does not change the
     * key. The accessors drop the prefix, as in isSelfDeliveryEnable() and setSelfDeliveryEnable.
     */
    @SerializedName("isSelfDeliveryEnable")
    @Expose
    private boolean isSelfDeliveryEnable;

    @SerializedName("isSelfDeliverySelected")
    @Expose
    private boolean isSelfDeliverySelected;

    public boolean isSelfDeliveryEnable() {
        return isSelfDeliveryEnable;
    }

    public void setSelfDeliveryEnable(boolean selfDeliveryEnable) {
        isSelfDeliveryEnable = selfDeliveryEnable;
    }

    public boolean isSelfDeliverySelected() {
        return isSelfDeliverySelected;
    }

    public void setSelfDeliverySelected(boolean selfDeliverySelected) {
        isSelfDeliverySelected = selfDeliverySelected;
    }

    /**
     * No default list is created, so an absent key leaves this null. The getter returns the stored
     * list itself, so changes made through it alter this object.
     */
    @SerializedName("courierVendorsList")
    @Expose
    private List<Vendor> courierVendorsList;

    public List<Vendor> getCourierVendorsList() {
        return courierVendorsList;
    }

    public void setCourierVendorsList(List<Vendor> courierVendorsList) {
        this.courierVendorsList = courierVendorsList;
    }
}
