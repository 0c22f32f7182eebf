package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An attribute filter sent with a search.
 */
public class AttributeFilter {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The names of the selected values.
     */
    @SerializedName("value")
    @Expose
    private List<String> value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
