/*
 * Carries a shop shared as a chat message. create fills the base message fields through build with
 * no text body, then sets the shop details. toDbShopRow copies all eight details into a new
 * DBModalShop. The @SerializedName keys fix the JSON names Gson reads and writes, independent of
 * the Java field names, so renaming a field does not change its key.
 */
package com.almevo.chat_module_revamped.database.Modal.smack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalShop;

public class ModalSmackChatShop extends ModalBaseSmackChat {

    @Expose
    @SerializedName("shop_profile_id")
    private String shopProfileId;

    @Expose
    @SerializedName("shop_name")
    private String shopName;

    @Expose
    @SerializedName("shop_user_name")
    private String shopUserName;

    @Expose
    @SerializedName("shop_image")
    private String shopImage;

    /**
     * The key is spelled avrage_rating, and incoming JSON must use that exact spelling. Otherwise
     * Gson leaves the rating at its default of 0.
     */
    @Expose
    @SerializedName("avrage_rating")
    private float avrageRating;

    @Expose
    @SerializedName("follower_count")
    private int followerCount;

    @Expose
    @SerializedName("products_count")
    private int productsCount;

    @Expose
    @SerializedName("shop_collage")
    private String shopCollage;

    private ModalSmackChatShop() {
        super();
    }

    /**
     * Rating and counts arrive boxed, but the setters unbox them into primitive fields. Passing
     * null for avrage_rating, followedCount or productsCount therefore throws a
     * NullPointerException.
     */
    public static ModalSmackChatShop create(String id, String from, int type, String packetId, String shopProfileId, String timeStamp, String status, String shopName, String shopUsername, String shopImage, Float avrage_rating, Integer followedCount, Integer productsCount, String shopCollage) {

        ModalSmackChatShop messageSmack = new ModalSmackChatShop();

        messageSmack.build(id, from, type, packetId, timeStamp, status, null);
        messageSmack.setShopProfileId(shopProfileId);
        messageSmack.setShopName(shopName);
        messageSmack.setShopUserName(shopUsername);
        messageSmack.setShopImage(shopImage);
        messageSmack.setAvrageRating(avrage_rating);
        messageSmack.setFollowerCount(followedCount);
        messageSmack.setProductsCount(productsCount);
        messageSmack.setShopCollage(shopCollage);
        return messageSmack;
    }

    public String getShopProfileId() {
        return shopProfileId;
    }

    public void setShopProfileId(String shopProfileId) {
        this.shopProfileId = shopProfileId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopUserName() {
        return shopUserName;
    }

    public void setShopUserName(String shopUserName) {
        this.shopUserName = shopUserName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public float getAvrageRating() {
        return avrageRating;
    }

    public void setAvrageRating(Float avrageRating) {
        this.avrageRating = avrageRating;
    }

    /**
     * Boxes the primitive field, so the result is never null; with no value set it is 0.
     */
    public Integer getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public Integer getProductsCount() {
        return productsCount;
    }

    public void setProductsCount(Integer productsCount) {
        this.productsCount = productsCount;
    }

    public String getShopCollage() {
        return shopCollage;
    }

    public void setShopCollage(String shopCollage) {
        this.shopCollage = shopCollage;
    }

    /**
     * Copies each shop field, the profile id included, into a new DBModalShop. The base message
     * values are not copied, and save is not called here.
     */
    public DBModalShop toDbShopRow() {
        DBModalShop dbModalShop = new DBModalShop();
        dbModalShop.setShopName(shopName);
        dbModalShop.setShopUserName(shopUserName);
        dbModalShop.setShopImage(shopImage);
        dbModalShop.setAvrageRating(avrageRating);
        dbModalShop.setFollowerCount(followerCount);
        dbModalShop.setProductsCount(productsCount);
        dbModalShop.setShopCollage(shopCollage);
        dbModalShop.setShopProfileId(shopProfileId);
        return dbModalShop;
    }
}
