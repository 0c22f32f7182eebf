/*
 * Holds a response's message and code. With no accessors, its fields are reachable only by
 * reflection, as Gson uses.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalBankDetailsList {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;

}
