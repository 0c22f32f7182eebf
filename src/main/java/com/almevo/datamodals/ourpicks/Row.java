/*
 * One row inside a Group: a type, a ratio kept as text, a Target, and three lists of Components,
 * Shops and Products. Which lists a row fills depends on the reply, and each list starts empty, so
 * a missing key gives an empty list.
 */
package com.almevo.datamodals.ourpicks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Row {

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The ratio is text, not a number, so a caller has to parse it before using it in layout
     * arithmetic.
     */
    @SerializedName("ratio")
    @Expose
    private String ratio;

    @SerializedName("target")
    @Expose
    private Target target;

    @SerializedName("components")
    @Expose
    private List<Component> components = new ArrayList<>();

    @SerializedName("shops")
    @Expose
    private List<Shop> shops = new ArrayList<>();

    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();

    public String getType() {
        return type;
    }

    public String getRatio() {
        return ratio;
    }

    public Target getTarget() {
        return target;
    }

    public List<Component> getComponents() {
        return components;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public List<Product> getProducts() {
        return products;
    }
}
