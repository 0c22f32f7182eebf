/*
 * Gson fills values from the reply's values key. The list is null when the key is absent and empty
 * when the array is empty.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.AttrBute;

import java.util.List;

/**
 * Attributes of a product category.
 */
public class ModalProductAttr {

    @SerializedName("values")
    @Expose
    private List<AttrBute> values;

    public List<AttrBute> getValues() {
        return values;
    }
}
