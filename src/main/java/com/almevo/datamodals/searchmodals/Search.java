/*
 * Gson fills one page of results along with its title, its facet block and its paging data.
 * totalElements and last are boxed, so a missing key gives null rather than 0 or false. Using
 * getLast directly in a condition then unboxes null and throws NullPointerException, so test it
 * for null first.
 */
package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;

import java.util.List;

/**
 * One page of search results and the facets for filtering them.
 */
public class Search {

    @SerializedName("results")
    @Expose
    private List<Product> results;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("facet")
    @Expose
    private Facet facet;

    @SerializedName("totalElements")
    @Expose
    private Integer totalElements;

    @SerializedName("last")
    @Expose
    private Boolean last;

    public List<Product> getResults() {
        return results;
    }

    public String getTitle() {
        return title;
    }

    public Facet getFacet() {
        return facet;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public Boolean getLast() {
        return last;
    }
}
