/*
 * Describes one selectable item read from JSON with a label, a selected flag, a weightage, help
 * text and a deep link, each reached through a plain getter and setter.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhatsLeft {

    /**
     * The string fields default to the empty string, so keys absent from the JSON read back as ""
     * rather than null. isSelected defaults to false.
     */
    @SerializedName("label")
    @Expose
    String label = "";

    @SerializedName("isSelected")
    @Expose
    boolean isSelected;

    /**
     * The weightage is held as text, and nothing here converts it to a number.
     */
    @SerializedName("weightage")
    @Expose
    String weightage = "";

    @SerializedName("helpText")
    @Expose
    String helpText = "";

    @SerializedName("deepLink")
    @Expose
    String deepLink = "";

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getWeightage() {
        return weightage;
    }

    public void setWeightage(String weightage) {
        this.weightage = weightage;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
