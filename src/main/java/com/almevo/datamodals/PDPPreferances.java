/*
 * Gson model for payment and delivery preferences, made of eight boolean switches, a
 * PaymentAndDeliveryPrefMessage of texts and a pickup Address. Every switch except the guarantee
 * flag shares a stem with a text field in PaymentAndDeliveryPrefMessage, such as
 * codAvailableEnable with codAvailable, but this class does not link them.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;

public class PDPPreferances {

    /**
     * The fields have no access modifier, so code in the same package can read or set them
     * directly and bypass the accessors. A boolean key missing from the JSON leaves its field
     * false.
     */
    @SerializedName("codAvailableEnable")
    @Expose
    boolean codAvailableEnable;
    @SerializedName("guaranteeAvailable")
    @Expose
    boolean isGuaranteeAvailable;
    @SerializedName("pickupAvailableEnable")
    @Expose
    boolean pickupAvailableEnable;
    @SerializedName("deliveryAvailableEnable")
    @Expose
    boolean deliveryAvailableEnable;
    /**
     * Null when the key is missing, so callers reading its texts must check it first.
     */
    @SerializedName("pdpMessages")
    @Expose
    PaymentAndDeliveryPrefMessage pdpMessages;
    /**
     * Null when the response has no pickupAddress key.
     */
    @SerializedName("pickupAddress")
    @Expose
    Address pickupAddress;
    @SerializedName("onlinePaymentEnable")
    @Expose
    boolean onlinePaymentEnable;
    @SerializedName("handlingTimeEnable")
    @Expose
    boolean handlingTimeEnable;

    @SerializedName("serviceAvailabilityEnable")
    @Expose
    boolean serviceAvailabilityEnable;

    /**
     * Unlike the guarantee flag, the JSON key here keeps the is prefix.
     */
    @SerializedName("isFCAvailable")
    @Expose
    boolean isFCAvailable;

    public boolean isServiceAvailabilityEnable() {
        return serviceAvailabilityEnable;
    }

    public void setServiceAvailabilityEnable(boolean serviceAvailabilityEnable) {
        this.serviceAvailabilityEnable = serviceAvailabilityEnable;
    }

    public boolean isHandlingTimeEnable() {
        return handlingTimeEnable;
    }

    public void setHandlingTimeEnable(boolean handlingTimeEnable) {
        this.handlingTimeEnable = handlingTimeEnable;
    }

    public boolean isOnlinePaymentEnable() {
        return onlinePaymentEnable;
    }

    public void setOnlinePaymentEnable(boolean onlinePaymentEnable) {
        this.onlinePaymentEnable = onlinePaymentEnable;
    }

    public boolean isDeliveryAvailableEnable() {
        return deliveryAvailableEnable;
    }

    public void setDeliveryAvailableEnable(boolean deliveryAvailableEnable) {
        this.deliveryAvailableEnable = deliveryAvailableEnable;
    }

    public boolean isCodAvailableEnable() {
        return codAvailableEnable;
    }

    public void setCodAvailableEnable(boolean codAvailableEnable) {
        this.codAvailableEnable = codAvailableEnable;
    }

    public boolean isPickupAvailableEnable() {
        return pickupAvailableEnable;
    }

    public void setPickupAvailableEnable(boolean pickupAvailableEnable) {
        this.pickupAvailableEnable = pickupAvailableEnable;
    }

    public boolean isGuaranteeAvailable() {
        return isGuaranteeAvailable;
    }

    public void setGuaranteeAvailable(boolean guaranteeAvailable) {
        isGuaranteeAvailable = guaranteeAvailable;
    }

    public Address getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(Address pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public PaymentAndDeliveryPrefMessage getPdpMessages() {
        return pdpMessages;
    }

    public void setPdpMessages(PaymentAndDeliveryPrefMessage pdpMessages) {
        this.pdpMessages = pdpMessages;
    }

    public boolean isFCAvailable() {
        return isFCAvailable;
    }

    public void setFCAvailable(boolean FCAvailable) {
        isFCAvailable = FCAvailable;
    }
}
