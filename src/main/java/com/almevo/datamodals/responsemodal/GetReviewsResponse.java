/*
 * Gson reads reviews and totalReviews from their keys. totalReviews is the server's number, not
 * the list's size, and it stays 0 when the key is absent.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Review;

import java.util.List;

/**
 * One page of reviews and the total count.
 */
public class GetReviewsResponse {

    @SerializedName("reviews")
    @Expose
    private List<Review> reviews;

    @SerializedName("totalReviews")
    @Expose
    private int totalReviews;

    public List<Review> getReviews() {
        return reviews;
    }

    public int getTotalReviews() {
        return totalReviews;
    }
}
