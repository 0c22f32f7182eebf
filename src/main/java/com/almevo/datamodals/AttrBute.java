package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AttrBute {

    @SerializedName("attributeId")
    @Expose
    private Integer attributeId;

    @SerializedName("displayName")
    @Expose
    private String displayName;

    @SerializedName("values")
    @Expose
    private List<ProductSubAttribute> values = new ArrayList<>();

    private boolean isSelected;

    public Integer getAttributeId() {
        return attributeId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<ProductSubAttribute> getValues() {
        return values;
    }

    public void setValues(List<ProductSubAttribute> values) {
        this.values = values;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
