/*
 * Holds a story response as parsed from JSON: the story, its user, a title and a profile image
 * URL, all read-only and null when their keys are absent. Feed carries the same four fields
 * alongside others.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelGetStory {

    @SerializedName("story")
    @Expose
    private Story story;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("title")
    @Expose
    private Title title;

    @SerializedName("profileImageUrl")
    @Expose
    private String profileImageUrl;

    public Story getStory() {
        return story;
    }

    public User getUser() {
        return user;
    }

    public Title getTitle() {
        return title;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
