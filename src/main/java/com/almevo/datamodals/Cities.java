package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Cities {

    @SerializedName("popularCities")
    @Expose
    private List<City> popularCities = new ArrayList<>();

    @SerializedName("allCities")
    @Expose
    private List<City> allCities = new ArrayList<>();

    public List<City> getPopularCities() {
        return popularCities;
    }

    public List<City> getAllCities() {
        return allCities;
    }
}
