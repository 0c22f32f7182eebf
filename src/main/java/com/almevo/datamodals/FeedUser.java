/*
 * Holds the user attached to a feed product as its seller, parsed from JSON: id, name, username,
 * two images and an isFollowing flag.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedUser {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("profileImageUrl")
    @Expose
    private String profileImageUrl;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * The only field with a setter, so it can be flipped locally after parsing; false when the key
     * is absent.
     */
    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getTransImg() {
        return transImg;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }
}
