package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Names of the courier companies a seller can ship with.
 */
public class GetCourierVendors {

    @SerializedName("names")
    @Expose
    private List<String> names;

    public List<String> getNames() {
        return names;
    }
}
