/*
 * isSelected is the only field with a setter. Gson sets it from the reply, and setIsSelected
 * changes it in place, so the same Value object carries the user's choice.
 */
package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value of an attribute facet.
 */
public class Value {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
