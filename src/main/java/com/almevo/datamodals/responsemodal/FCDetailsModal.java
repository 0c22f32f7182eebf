/*
 * Gson response model holding a message, a response code, one FCSeller and one FCUser. Each field
 * maps to the JSON key of the same name, and the accessors only pass values through.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.FCSeller;
import com.almevo.datamodals.FCUser;

public class FCDetailsModal {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("seller")
    @Expose
    private FCSeller seller;
    @SerializedName("user")
    @Expose
    private FCUser user;

    /**
     * A boxed Integer, so a response with no responseCode key leaves it null. Unboxing the
     * getter's result into an int would then throw NullPointerException.
     */
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;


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

    public FCSeller getSeller() {
        return seller;
    }

    public void setSeller(FCSeller seller) {
        this.seller = seller;
    }

    public FCUser getUser() {
        return user;
    }

    public void setUser(FCUser user) {
        this.user = user;
    }

}
