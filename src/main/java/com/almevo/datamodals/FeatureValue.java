/*
 * Holds a single string value of a Feature, parsed from JSON and read-only.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureValue {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
