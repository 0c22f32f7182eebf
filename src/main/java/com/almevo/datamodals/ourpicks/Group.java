/*
 * One titled section of a HomeResponse: a title, its colour, subtext, a tracking id and the Rows
 * beneath it. Only Gson fills it, because no field has a setter.
 */
package com.almevo.datamodals.ourpicks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Group {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("titleColor")
    @Expose
    private String titleColor;

    @SerializedName("subtext")
    @Expose
    private String subtext;

    @SerializedName("trackingId")
    @Expose
    private String trackingId;

    /**
     * Empty rather than null when the reply leaves out rows, unless the key is sent as JSON null.
     */
    @SerializedName("rows")
    @Expose
    private List<Row> rows = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public List<Row> getRows() {
        return rows;
    }
}
