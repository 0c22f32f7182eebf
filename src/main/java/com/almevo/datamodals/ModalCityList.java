/*
 * Wraps the cities object of a JSON response; null when the key is absent.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalCityList {

    @SerializedName("cities")
    @Expose
    private Cities cities;

    public Cities getCities() {
        return cities;
    }
}
