/*
 * One row of an analytics section: a type string plus component entries and an optional graph,
 * read by Gson.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopAnalyticsSectionRow {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("components")
    @Expose
    private List<ComponentAnalytics> components = new ArrayList<>();

    /**
     * Null when the JSON has no graph key, unlike components, which falls back to an empty list.
     */
    @SerializedName("graph")
    @Expose
    private Graph graph;

    public String getType() {
        return type;
    }

    public List<ComponentAnalytics> getComponents() {
        return components;
    }

    public Graph getGraph() {
        return graph;
    }
}
