/*
 * ActiveAndroid model for a shop card in chat: profile id, name, user name, image, collage,
 * average rating, follower count and product count, each marked @Expose for Gson. Unlike the other
 * models shown, no field has a default, so every value, including the boxed Float and Integers, is
 * null until set, and callers that unbox the rating or the counts must handle null.
 * ModalSuperChatMessage holds one as its shop row.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
@Table(name = DBModalShop.TABLE_NAME, id = "primary_id")
public class DBModalShop extends Model {

    @Expose
    @Column(name = COLUMN_NAME.SHOP_PROFILE_ID)
    private String shopProfileId;

    @Expose
    @Column(name = COLUMN_NAME.SHOP_NAME)
    private String shopName;

    @Expose
    @Column(name = COLUMN_NAME.SHOP_USER_NAME)
    private String shopUserName;

    @Expose
    @Column(name = COLUMN_NAME.SHOP_IMAGE)
    private String shopImage;

    /**
     * Boxed Float, null when unset; the column name keeps the avrage spelling, which queries must
     * match.
     */
    @Expose
    @Column(name = COLUMN_NAME.AVRAGE_RATING)
    private Float avrageRating;

    /**
     * Counts are boxed Integers, null until set, so a missing count can be told apart from zero.
     */
    @Expose
    @Column(name = COLUMN_NAME.FOLLOWER_COUNT)
    private Integer followerCount;

    @Expose
    @Column(name = COLUMN_NAME.PRODUCTS_COUNT)
    private Integer productsCount;

    /**
     * Collage is stored as a single string; nothing in this class splits or parses it.
     */
    @Expose
    @Column(name = COLUMN_NAME.SHOP_COLLAGE)
    private String shopCollage;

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

    public Float getAvrageRating() {
        return avrageRating;
    }

    public void setAvrageRating(Float avrageRating) {
        this.avrageRating = avrageRating;
    }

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
     * Column names are snake_case copies of the field names and are the exact strings used in the
     * table.
     */
    public interface COLUMN_NAME {

        String SHOP_PROFILE_ID = "shop_profile_id";
        String SHOP_NAME = "shop_name";
        String SHOP_USER_NAME = "shop_user_name";
        String SHOP_IMAGE = "shop_image";
        String AVRAGE_RATING = "avrage_rating";
        String FOLLOWER_COUNT = "follower_count";
        String PRODUCTS_COUNT = "products_count";
        String SHOP_COLLAGE = "shop_collage";

    }

    public static final String TABLE_NAME = "SHOPS";

}
