package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An attribute facet of a search (for example Size) and its values.
 */
public class Attribute {

    @SerializedName("attributeName")
    @Expose
    private String attributeName;

    @SerializedName("values")
    @Expose
    private List<Value> values;

    public String getAttributeName() {
        return attributeName;
    }

    public List<Value> getValues() {
        return values;
    }
}
