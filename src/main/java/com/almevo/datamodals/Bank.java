package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bank {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
