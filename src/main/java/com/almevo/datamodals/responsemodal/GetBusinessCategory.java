/*
 * Wraps the list Gson reads from the response key; the field has no default, so it stays null when
 * the key is missing and a caller iterating it needs a null check.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.BusinessCategory;

import java.util.List;

/**
 * Business categories a FreeCharge merchant can pick.
 */
public class GetBusinessCategory {

    @SerializedName("response")
    @Expose
    private List<BusinessCategory> response;

    public List<BusinessCategory> getResponse() {
        return response;
    }
}
