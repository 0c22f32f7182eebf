/*
 * subCategories holds the same type, so Gson builds a tree of any depth from nested JSON. A leaf
 * may carry null or empty subCategories, and code that walks the tree has to handle both.
 */
package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category facet of a search, with its sub-categories.
 */
public class FilterCategory {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("subCategories")
    @Expose
    private List<FilterCategory> subCategories;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FilterCategory> getSubCategories() {
        return subCategories;
    }
}
