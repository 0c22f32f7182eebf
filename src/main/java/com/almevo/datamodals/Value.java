/*
 * One x and y pair from JSON, both kept as strings; callers must parse them to use them as
 * numbers.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {

    @SerializedName("x")
    @Expose
    private String x;

    @SerializedName("y")
    @Expose
    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
