/*
 * One SKU of a product as read by Gson: its id, the attribute values listed for it, and a sold-out
 * flag that code can also set later.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductSKU {

    @SerializedName("skuId")
    @Expose
    private String skuId;

    /**
     * Starts as an empty list, so a missing key leaves no null; setAttributeValues replaces the
     * reference outright and may store null.
     */
    @SerializedName("attributeValues")
    @Expose
    private List<AttributeValues> attributeValues = new ArrayList<>();

    /**
     * False when the key is missing from the JSON.
     */
    @SerializedName("isSoldOut")
    @Expose
    private boolean isSoldOut;

    public String getSkuId() {
        return skuId;
    }

    public List<AttributeValues> getAttributeValues() {
        return attributeValues;
    }

    public void setAttributeValues(List<AttributeValues> attributeValues) {
        this.attributeValues = attributeValues;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
    }
}
