package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * City and state looked up from a pin code.
 */
public class ModalCityState {

    /**
     * The city.
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("state")
    @Expose
    private String state;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
