/*
 * Wraps the feeds list of a JSON response; it stays empty, not null, when the key is absent.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModalFeed {

    @SerializedName("feeds")
    @Expose
    private List<Feed> feeds = new ArrayList<>();

    public List<Feed> getFeeds() {
        return feeds;
    }
}
