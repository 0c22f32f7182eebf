/*
 * Gson reads the nested validityResponse object into a ValidityFC. The wrapper holds nothing else,
 * and the getter returns null when the key is absent.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.ValidityFC;

/**
 * Reply of the FreeCharge transaction request.
 */
public class ValidityResponse {

    @SerializedName("validityResponse")
    @Expose
    private ValidityFC validityResponse;

    public ValidityFC getValidityResponse() {
        return validityResponse;
    }
}
