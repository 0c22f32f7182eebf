package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Category {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("iconImage")
    @Expose
    private String iconImage;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    @SerializedName("coverImage")
    @Expose
    private String coverImage;

    @SerializedName("sizechartImage")
    @Expose
    private String sizechartImage;

    @SerializedName("subCategories")
    @Expose
    private List<Category> subCategories = new ArrayList<>();

    @SerializedName("parentId")
    @Expose
    private String parentId;

    @SerializedName("parentName")
    @Expose
    private String parentName;

    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getTransImg() {
        return transImg;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getSizechartImage() {
        return sizechartImage;
    }

    public List<Category> getSubCategories() {
        return subCategories;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
