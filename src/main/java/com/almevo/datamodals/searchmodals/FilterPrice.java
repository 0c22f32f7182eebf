package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The price facet of a search: the range on offer and the one picked.
 */
public class FilterPrice {

    @SerializedName("min")
    @Expose
    private Double min;

    @SerializedName("max")
    @Expose
    private Double max;

    /**
     * The range the user picked, stored back into the facet.
     */
    @SerializedName("selectedMin")
    @Expose
    private Integer selectedMin;

    @SerializedName("selectedMax")
    @Expose
    private Integer selectedMax;

    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }

    public Integer getSelectedMin() {
        return selectedMin;
    }

    public void setSelectedMin(Integer selectedMin) {
        this.selectedMin = selectedMin;
    }

    public Integer getSelectedMax() {
        return selectedMax;
    }

    public void setSelectedMax(Integer selectedMax) {
        this.selectedMax = selectedMax;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
