/*
 * Wraps the signature string from a JSON response, read-only and null when absent.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalCloudinaryKey {

    @SerializedName("signature")
    @Expose
    private String signature;

    public String getSignature() {
        return signature;
    }
}
