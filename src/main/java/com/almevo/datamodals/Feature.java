/*
 * Holds a named feature with its list of FeatureValue entries parsed from JSON.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Feature {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Starts empty, so a missing featureValues key leaves an empty list rather than null.
     */
    @SerializedName("featureValues")
    @Expose
    private List<FeatureValue> featureValues = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<FeatureValue> getFeatureValues() {
        return featureValues;
    }
}
