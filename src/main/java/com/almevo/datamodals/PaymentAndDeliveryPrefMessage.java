/*
 * Carries eight text fields mapped by Gson: one each for fc, COD, delivery, service availability,
 * pickup, online payment and handling time, plus COD charges. The names line up with the switches
 * in PDPPreferances, which holds an instance of this class as pdpMessages. codCharges is the only
 * field with no matching switch there.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAndDeliveryPrefMessage {

    /**
     * The fields are package-private, so code in the same package can reach them without the
     * getters.
     */
    @SerializedName("fcAvailable")
    @Expose
    String fcAvailable;
    @SerializedName("codAvailable")
    @Expose
    String codAvailable;
    @SerializedName("deliveryAvailable")
    @Expose
    String deliveryAvailable;
    @SerializedName("serviceAvailability")
    @Expose
    String serviceAvailability;
    @SerializedName("pickupAvailable")
    @Expose
    String pickupAvailable;
    @SerializedName("onlinePayment")
    @Expose
    String onlinePayment;
    @SerializedName("handlingTime")
    @Expose
    String handlingTime;
    /**
     * Kept as a string like the rest, so any amount arrives unparsed and is not formatted by this
     * class.
     */
    @SerializedName("codCharges")
    @Expose
    String codCharges;


    /**
     * The accessors are declared in a different order from the fields, but each one only reads or
     * writes its own field.
     */
    public String getServiceAvailability() {
        return serviceAvailability;
    }

    public void setServiceAvailability(String serviceAvailability) {
        this.serviceAvailability = serviceAvailability;
    }

    public String getHandlingTime() {
        return handlingTime;
    }

    public void setHandlingTime(String handlingTime) {
        this.handlingTime = handlingTime;
    }

    public String getOnlinePayment() {
        return onlinePayment;
    }

    public void setOnlinePayment(String onlinePayment) {
        this.onlinePayment = onlinePayment;
    }

    public String getDeliveryAvailable() {
        return deliveryAvailable;
    }

    public void setDeliveryAvailable(String deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public String getCodAvailable() {
        return codAvailable;
    }

    public void setCodAvailable(String codAvailable) {
        this.codAvailable = codAvailable;
    }

    public String getPickupAvailable() {
        return pickupAvailable;
    }

    public void setPickupAvailable(String pickupAvailable) {
        this.pickupAvailable = pickupAvailable;
    }

    public String getFcAvailable() {
        return fcAvailable;
    }

    public void setFcAvailable(String fcAvailable) {
        this.fcAvailable = fcAvailable;
    }

    public String getCodCharges() {
        return codCharges;
    }

    public void setCodCharges(String codCharges) {
        this.codCharges = codCharges;
    }
}
