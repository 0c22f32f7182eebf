/*
 * Holds one feed entry as parsed from JSON by Gson: its activity id, verbs, the acting user and
 * the story's user, a story, lists of products and shops, a title, time, interest title,
 * collection, profile image and follow-button flag. Getters expose every field, while setters
 * exist only for verb, verbMain, story, shops and showFollowButton, so those can change after
 * parsing and the rest stay as received. ModalFeed carries a list of these.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Feed {

    @SerializedName("activityId")
    @Expose
    private String activityId;

    @SerializedName("verb")
    @Expose
    private String verb;

    @SerializedName("verbMain")
    @Expose
    private String verbMain;

    /**
     * user and storyUser are separate User objects from two keys, and either may be null when its
     * key is absent.
     */
    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("storyUser")
    @Expose
    private User storyUser;

    @SerializedName("story")
    @Expose
    private Story story;

    /**
     * Both lists start empty, so missing keys leave them empty rather than null; setShops replaces
     * the shops list object itself.
     */
    @SerializedName("products")
    @Expose
    private List<FeedProduct> products = new ArrayList<>();

    @SerializedName("shops")
    @Expose
    private List<Shop> shops = new ArrayList<>();

    @SerializedName("title")
    @Expose
    private Title title;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("interestTitle")
    @Expose
    private String interestTitle;

    @SerializedName("collection")
    @Expose
    private Topics collection;

    @SerializedName("profileImageUrl")
    @Expose
    private String profileImageUrl;

    /**
     * False when the key is absent; setShowFollowButton overrides the parsed value.
     */
    @SerializedName("showFollowButton")
    @Expose
    private boolean showFollowButton;

    public String getActivityId() {
        return activityId;
    }

    public String getVerb() {
        return verb;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public String getVerbMain() {
        return verbMain;
    }

    public void setVerbMain(String verbMain) {
        this.verbMain = verbMain;
    }

    public User getUser() {
        return user;
    }

    public User getStoryUser() {
        return storyUser;
    }

    public Story getStory() {
        return story;
    }

    public void setStory(Story story) {
        this.story = story;
    }

    public List<FeedProduct> getProducts() {
        return products;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
    }

    public Title getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getInterestTitle() {
        return interestTitle;
    }

    public Topics getCollection() {
        return collection;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isShowFollowButton() {
        return showFollowButton;
    }

    public void setShowFollowButton(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }
}
