/*
 * A shop entry in a Row: id, name, image, profileImage, transImg, location and a rating kept as
 * text, plus an order value set through setOrder.
 */
package com.almevo.datamodals.ourpicks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shop {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * The rating arrives as a string, so it has to be parsed before comparing or sorting by it.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    private int order;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getTransImg() {
        return transImg;
    }

    public String getLocation() {
        return location;
    }

    public String getRating() {
        return rating;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
