/*
 * Pairs a total story count with the list of Feed items that Gson reads from the JSON key
 * usersStoryResponse.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoriesLiked {

    @SerializedName("totalStories")
    @Expose
    private int totalStories;

    /**
     * The field name differs from its key, so only the annotation links them. A missing key leaves
     * the list null.
     */
    @SerializedName("usersStoryResponse")
    @Expose
    private List<Feed> stories;

    public int getTotalStories() {
        return totalStories;
    }

    public void setTotalStories(int totalStories) {
        this.totalStories = totalStories;
    }

    public List<Feed> getStories() {
        return stories;
    }

    public void setStories(List<Feed> stories) {
        this.stories = stories;
    }
}
