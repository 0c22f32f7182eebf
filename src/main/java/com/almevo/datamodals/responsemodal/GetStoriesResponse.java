/*
 * Stories response with two Feed lists read from separate keys, two counts, a message and a
 * response code, each filled by Gson from its JSON key.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Feed;

import java.util.List;

public class GetStoriesResponse {


    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;

    /**
     * The field stories reads the key usersStoryResponse, while storyResponse below reads
     * storyResponse. The two lists are independent, and neither is initialized, so an absent key
     * gives null.
     */
    @SerializedName("usersStoryResponse")
    @Expose
    private List<Feed> stories;

    @SerializedName("storyResponse")
    @Expose
    private List<Feed> storyResponse;


    /**
     * The field totalCount reads the key totalStories, and totalElements reads its own key. Both
     * are ints, so a missing key gives 0.
     */
    @SerializedName("totalStories")
    @Expose
    private int totalCount;

    @SerializedName("totalElements")
    @Expose
    private int totalElements;


    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Feed> getStories() {
        return stories;
    }

    public void setStories(List<Feed> stories) {
        this.stories = stories;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public List<Feed> getStoryResponse() {
        return storyResponse;
    }

    public void setStoryResponse(List<Feed> storyResponse) {
        this.storyResponse = storyResponse;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
