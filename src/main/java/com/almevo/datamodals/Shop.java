/*
 * A shop as read by Gson: identity and image fields, rating and counts, its products and
 * categories, follow and coupon flags, and ad, suggestion and status text. Every field is filled
 * from the JSON key named in its @SerializedName. Only isFollowing has a setter, so it is the one
 * value code can change on this object after reading. The two lists start empty, so a shop sent
 * without products or categories yields empty lists instead of null.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Shop {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("shopName")
    @Expose
    private String shopName;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * 0.0 when the key is missing, which cannot be told apart from a real zero rating.
     */
    @SerializedName("rating")
    @Expose
    private double rating;

    /**
     * totalProducts and totalFollowers are counts read as sent; nothing here ties them to the
     * sizes of the lists below, so they can differ.
     */
    @SerializedName("totalProducts")
    @Expose
    private int totalProducts;

    @SerializedName("totalFollowers")
    @Expose
    private int totalFollowers;

    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();

    @SerializedName("categories")
    @Expose
    private List<Category> categories = new ArrayList<>();

    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;

    @SerializedName("isCouponAvailable")
    @Expose
    private boolean isCouponAvailable;

    @SerializedName("adId")
    @Expose
    private String adId;

    @SerializedName("suggestionReason")
    @Expose
    private String suggestionReason;

    /**
     * Status as raw text; no set of allowed values is checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getTransImg() {
        return transImg;
    }

    public double getRating() {
        return rating;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public int getTotalFollowers() {
        return totalFollowers;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Named getIsFollowing, unlike isCouponAvailable below, so callers must use this exact name.
     */
    public boolean getIsFollowing() {
        return isFollowing;
    }

    /**
     * Assigns the flag on this object only; nothing else is updated by it.
     */
    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public boolean isCouponAvailable() {
        return isCouponAvailable;
    }

    public String getAdId() {
        return adId;
    }

    public String getSuggestionReason() {
        return suggestionReason;
    }

    public String getStatus() {
        return status;
    }
}
