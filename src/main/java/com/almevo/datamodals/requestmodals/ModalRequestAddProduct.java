/*
 * Built through setters and serialized by Gson as the product body: user, name, description, both
 * prices, the two category ids, SKUs and images. Gson leaves null fields out by default, so a
 * setter that is never called leaves its key out of the body. Only description, the category ids,
 * the SKU list and the image list can be read back; the other fields are write-only.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.ProductSKU;

import java.util.List;

/**
 * Body of the add and update product requests. Prices travel as the text the seller typed.
 */
public class ModalRequestAddProduct {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * price and applicablePrice are separate keys and both are text, so nothing here checks that
     * they are numeric or that one is below the other.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("applicablePrice")
    @Expose
    private String applicablePrice;

    @SerializedName("parentCategoryId")
    @Expose
    private String parentCategoryId;

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    /**
     * No default list: unlike the response Product, these lists stay null, and so absent from the
     * JSON, until a setter stores one.
     */
    @SerializedName("productSKUs")
    @Expose
    private List<ProductSKU> productSKUs;

    @SerializedName("images")
    @Expose
    private List<Image> images;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setApplicablePrice(String applicablePrice) {
        this.applicablePrice = applicablePrice;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<ProductSKU> getProductSKUs() {
        return productSKUs;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change what gets
     * sent.
     */
    public void setProductSKUs(List<ProductSKU> productSKUs) {
        this.productSKUs = productSKUs;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
