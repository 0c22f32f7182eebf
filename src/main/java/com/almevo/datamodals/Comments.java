/*
 * Holds one comment as parsed from JSON by Gson: its id, the commenting user's id, username and
 * images, the text and its creation time, all as read-only strings that are null when their keys
 * are absent. FeedProduct carries one of these as its lastComment.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comments {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("profileImageUrl")
    @Expose
    private String profileImageUrl;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * Kept as the raw string from the JSON; no date parsing is done here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getTransImg() {
        return transImg;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
