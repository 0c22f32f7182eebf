package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class COdDetails {

    @SerializedName("cashOnDeliverySelected")
    @Expose
    private boolean cashOnDeliverySelected;

    @SerializedName("serviceAvailability")
    @Expose
    private String serviceAvailability;

    @SerializedName("courierVendorsList")
    @Expose
    private List<Vendor> courierVendorsList = new ArrayList<>();

    @SerializedName("limitEnable")
    @Expose
    private boolean limitEnable;

    @SerializedName("codMinValue")
    @Expose
    private double codMinValue;

    @SerializedName("codMaxValue")
    @Expose
    private double codMaxValue;

    @SerializedName("charges")
    @Expose
    private int charges;

    public boolean isCashOnDeliverySelected() {
        return cashOnDeliverySelected;
    }

    public void setCashOnDeliverySelected(boolean cashOnDeliverySelected) {
        this.cashOnDeliverySelected = cashOnDeliverySelected;
    }

    public String getServiceAvailability() {
        return serviceAvailability;
    }

    public void setServiceAvailability(String serviceAvailability) {
        this.serviceAvailability = serviceAvailability;
    }

    public List<Vendor> getCourierVendorsList() {
        return courierVendorsList;
    }

    public void setCourierVendorsList(List<Vendor> courierVendorsList) {
        this.courierVendorsList = courierVendorsList;
    }

    public boolean isLimitEnable() {
        return limitEnable;
    }

    public void setLimitEnable(boolean limitEnable) {
        this.limitEnable = limitEnable;
    }

    public double getCodMinValue() {
        return codMinValue;
    }

    public double getCodMaxValue() {
        return codMaxValue;
    }

    public int getCharges() {
        return charges;
    }
}
