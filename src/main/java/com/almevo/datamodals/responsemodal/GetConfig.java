/*
 * Config response that wraps a ConfigData read from the key data. Only data has accessors; message
 * and data are also reachable directly within this package.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.controller.constants.ConfigData;

public class GetConfig {
    @SerializedName("message")
    @Expose
    String message;
    @Expose
    @SerializedName("data")
    ConfigData data;
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;

    public ConfigData getData() {
        return data;
    }

    public void setData(ConfigData data) {
        this.data = data;
    }
}
