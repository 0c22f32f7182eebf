/*
 * Checkout address response that splits addresses into two lists, serviceableAt and
 * notServiceableAt, alongside a message and a response code.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;

import java.util.List;

public class GetCheckoutAddress {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Both lists start unset, so a response missing either key gives null from the getter rather
     * than an empty list. Code that iterates them must check for null first.
     */
    @SerializedName("serviceableAt")
    @Expose
    private List<Address> serviceableAt;
    /**
     * An Integer rather than an int, so an absent code reads as null.
     */
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;

    @SerializedName("notServiceableAt")
    @Expose
    private List<Address> notServiceableAt;


    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Address> getServiceableAt() {
        return serviceableAt;
    }

    public void setServiceableAt(List<Address> serviceableAt) {
        this.serviceableAt = serviceableAt;
    }

    public List<Address> getNotServiceableAt() {
        return notServiceableAt;
    }

    public void setNotServiceableAt(List<Address> notServiceableAt) {
        this.notServiceableAt = notServiceableAt;
    }

}
