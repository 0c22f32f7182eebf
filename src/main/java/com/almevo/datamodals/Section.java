/*
 * A named section with an icon and rows of analytics content, read by Gson.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Section {

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Empty rather than null when the rows key is missing, so callers can loop over it without a
     * check.
     */
    @SerializedName("rows")
    @Expose
    private List<ShopAnalyticsSectionRow> rows = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<ShopAnalyticsSectionRow> getRows() {
        return rows;
    }
}
