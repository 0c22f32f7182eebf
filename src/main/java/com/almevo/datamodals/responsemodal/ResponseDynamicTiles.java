/*
 * Gson fills dynamicTiles from the key of the same name and keeps the JSON array's order. A
 * missing key gives null.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.DynamicTile;

import java.util.List;

/**
 * Tiles shown in the feed.
 */
public class ResponseDynamicTiles {

    @SerializedName("dynamicTiles")
    @Expose
    private List<DynamicTile> dynamicTiles;

    public List<DynamicTile> getDynamicTiles() {
        return dynamicTiles;
    }
}
