/*
 * Holds one product as the server sends it in JSON: text, prices, images, seller, category,
 * attributes, SKUs and features. Gson fills each field by its @SerializedName key; only id and
 * name also have setters, so the other fields change only through parsing. Each list getter
 * returns the object's own list, not a copy, so a caller that edits it edits the product itself.
 */
package com.almevo.datamodals.general_modal_inherit_db_table_modals;

import com.almevo.datamodals.Category;
import com.almevo.datamodals.Feature;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.ParentCategory;
import com.almevo.datamodals.ProductSKU;
import com.almevo.datamodals.searchmodals.PDPAttribute;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Product {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * Starts as an empty list, so a reply without the key still yields a non-null list; a key sent
     * as JSON null replaces it with null. The same holds for attributeList, skuList and features.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = new ArrayList<>();

    /**
     * Both prices are kept as the server's text, not as numbers, so a caller that compares or adds
     * them has to parse them first.
     */
    @SerializedName("applicablePrice")
    @Expose
    private String applicablePrice;

    @SerializedName("mrp")
    @Expose
    private String mrp;

    /**
     * Being a primitive, it reads false when the key is missing; isCouponAvailable behaves the
     * same way, and reviewCount reads 0.
     */
    @SerializedName("isSoldOut")
    @Expose
    private boolean isSoldOut;

    @SerializedName("reviewCount")
    @Expose
    private int reviewCount;

    @SerializedName("isCouponAvailable")
    @Expose
    private boolean isCouponAvailable;

    @SerializedName("moderationStatus")
    @Expose
    private String moderationStatus;

    @SerializedName("adId")
    @Expose
    private String adId;

    @SerializedName("urlSlug")
    @Expose
    private String urlSlug;

    @SerializedName("sellerInfo")
    @Expose
    private User sellerInfo;

    @SerializedName("sellerName")
    @Expose
    private String sellerName;

    @SerializedName("sellerImage")
    @Expose
    private String sellerImage;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("category")
    @Expose
    private Category category;

    @SerializedName("parentCategory")
    @Expose
    private ParentCategory parentCategory;

    @SerializedName("attributeList")
    @Expose
    private List<PDPAttribute> attributeList = new ArrayList<>();

    /**
     * The Java name differs from the JSON key: the server's productSKUs array lands here and is
     * read back through getSkuList.
     */
    @SerializedName("productSKUs")
    @Expose
    private List<ProductSKU> skuList = new ArrayList<>();

    @SerializedName("features")
    @Expose
    private List<Feature> features = new ArrayList<>();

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

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTransImg() {
        return transImg;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getApplicablePrice() {
        return applicablePrice;
    }

    public String getMrp() {
        return mrp;
    }

    /**
     * Named getIsSoldOut rather than isSoldOut; Gson reads the field, not this getter, so renaming
     * the getter does not change parsing.
     */
    public boolean getIsSoldOut() {
        return isSoldOut;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public boolean isCouponAvailable() {
        return isCouponAvailable;
    }

    public String getModerationStatus() {
        return moderationStatus;
    }

    public String getAdId() {
        return adId;
    }

    public String getUrlSlug() {
        return urlSlug;
    }

    public User getSellerInfo() {
        return sellerInfo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerImage() {
        return sellerImage;
    }

    public String getUserID() {
        return userID;
    }

    public Category getCategory() {
        return category;
    }

    public ParentCategory getParentCategory() {
        return parentCategory;
    }

    public List<PDPAttribute> getAttributeList() {
        return attributeList;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public List<ProductSKU> getSkuList() {
        return skuList;
    }
}
