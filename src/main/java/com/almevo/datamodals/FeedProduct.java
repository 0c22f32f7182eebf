/*
 * Holds one product shown in a feed entry, parsed from JSON by Gson: identity, name, prices,
 * images, comment and like counts, the last comment, a URL slug, creation time and the seller.
 * Setters cover id, name, both prices, both images and the two counts, so those can be updated
 * after parsing, while lastComment, urlSlug, createdAt and seller stay as received.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedProduct {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * price and applicablePrice are kept as strings from the JSON, not numbers.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("applicablePrice")
    @Expose
    private String applicablePrice;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * comments is a count that reads 0 when absent; the last comment itself sits in lastComment.
     */
    @SerializedName("comments")
    @Expose
    private int comments;

    @SerializedName("likes")
    @Expose
    private int likes;

    @SerializedName("lastComment")
    @Expose
    private Comments lastComment;

    @SerializedName("urlSlug")
    @Expose
    private String urlSlug;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * A FeedUser, null when the seller key is absent.
     */
    @SerializedName("seller")
    @Expose
    private FeedUser seller;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getApplicablePrice() {
        return applicablePrice;
    }

    public void setApplicablePrice(String applicablePrice) {
        this.applicablePrice = applicablePrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTransImg() {
        return transImg;
    }

    public void setTransImg(String transImg) {
        this.transImg = transImg;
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

    public Comments getLastComment() {
        return lastComment;
    }

    public String getUrlSlug() {
        return urlSlug;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public FeedUser getSeller() {
        return seller;
    }
}
