/*
 * A post as read by Gson: text, author id, cover image and its aspect ratio, topics, tagged
 * products, comment and like counts, creation time and the latest comment, plus promotion, ad and
 * target fields. Id, text, products and the two counters have setters, so an instance can also be
 * filled in by code rather than only by Gson. isExpand has no JSON key and is kept only on the
 * object.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Story {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("adId")
    @Expose
    private String adId;

    /**
     * targetResourceType and targetResourceId are raw strings read side by side; nothing here
     * checks that both are set.
     */
    @SerializedName("targetResourceType")
    @Expose
    private String targetResourceType;

    @SerializedName("targetResourceId")
    @Expose
    private String targetResourceId;

    @SerializedName("isPromotionVisible")
    @Expose
    private boolean isPromotionVisible;

    @SerializedName("coverImageURL")
    @Expose
    private String coverImageURL;

    /**
     * 0.0 when the key is missing, so any division by this value needs a guard.
     */
    @SerializedName("coverImageAspectRatio")
    @Expose
    private float coverImageAspectRatio;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * Topics and products start as empty lists, so a post sent without them gives empty lists, not
     * null.
     */
    @SerializedName("topics")
    @Expose
    private List<Topics> topics = new ArrayList<>();

    @SerializedName("products")
    @Expose
    private List<FeedProduct> products = new ArrayList<>();

    /**
     * A count, not a list of comments; setComments overwrites it, e.g. taking it from 3 to 4 after
     * one more comment.
     */
    @SerializedName("comments")
    @Expose
    private int comments;

    @SerializedName("likes")
    @Expose
    private int likes;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * A single Comments object, null when the key is missing.
     */
    @SerializedName("lastComment")
    @Expose
    private Comments lastComment;

    private boolean isExpand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAdId() {
        return adId;
    }

    public String getTargetResourceType() {
        return targetResourceType;
    }

    public String getTargetResourceId() {
        return targetResourceId;
    }

    public boolean isPromotionVisible() {
        return isPromotionVisible;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public float getCoverImageAspectRatio() {
        return coverImageAspectRatio;
    }

    public String getTransImg() {
        return transImg;
    }

    public List<Topics> getTopics() {
        return topics;
    }

    public List<FeedProduct> getProducts() {
        return products;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Comments getLastComment() {
        return lastComment;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    /**
     * Takes the products picked for a new post (also whole Products); they travel on as JSON and are
     * read back as FeedProducts.
     */
    @SuppressWarnings("unchecked")
    public void setProducts(List<?> products) {
        // The cast is unchecked, so no element is converted or checked here; the caller's list
        // itself is stored, and later changes to that list show through getProducts.
        this.products = (List<FeedProduct>) products;
    }
}
