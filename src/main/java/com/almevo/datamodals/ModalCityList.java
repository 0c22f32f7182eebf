package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModalCityList {

    @SerializedName("cities")
    @Expose
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
