/*
 * Response holding a list of FeedUser entries read from the key values. The list is not
 * initialized, so a missing key makes getValues return null.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.FeedUser;

import java.util.List;

public class GetSimilarShops {

    @SerializedName("values")
    @Expose
    private List<FeedUser> values;

    public List<FeedUser> getValues() {
        return values;
    }

    public void setValues(List<FeedUser> values) {
        this.values = values;
    }
}
