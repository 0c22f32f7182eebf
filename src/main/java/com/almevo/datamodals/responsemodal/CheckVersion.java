/*
 * Gson model for a version-check response. It holds three integer version values plus two matching
 * groups of six strings, one with a mand prefix and one with a recom prefix, giving an image,
 * background colour, button colour, button text colour, message and title colour. Nothing here
 * compares versions or picks a group. The accessors pass stored values through unchanged.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersion {
    /**
     * This is a primitive int, so a response without this key reads as 0 rather than null. The
     * same holds for compulsoryVersion and recommendedVersion below.
     */
    @SerializedName("chatCompulsoryVersion")
    @Expose
    private int chatCompulsoryVersion;

    /**
     * Read independently of chatCompulsoryVersion; nothing in this class links the two values.
     */
    @SerializedName("compulsoryVersion")
    @Expose
    private int compulsoryVersion;

    /**
     * Also an int that defaults to 0. No ordering between this value and compulsoryVersion is
     * enforced here, so a response may carry any pair of values.
     */
    @SerializedName("recommendedVersion")
    @Expose
    private int recommendedVersion;


    /**
     * Start of the mand-prefixed group. Each of its six strings stays null when its key is
     * missing, because Gson leaves absent object fields unset.
     */
    @SerializedName("mandAndroidAppUpdateImage")
    @Expose
    private String mandAndroidAppUpdateImage;

    /**
     * The Colour spelling here, and Color in the button and title fields, is part of the JSON key.
     * Renaming either spelling changes which key Gson reads.
     */
    @SerializedName("mandAndroidAppUpdateBackgroundColour")
    @Expose
    private String mandAndroidAppUpdateBackgroundColour;

    @SerializedName("mandAndroidAppUpdateButtonColor")
    @Expose
    private String mandAndroidAppUpdateButtonColor;

    @SerializedName("mandAndroidAppUpdateButtonTextColor")
    @Expose
    private String mandAndroidAppUpdateButtonTextColor;

    /**
     * The message text is stored as received; this class does no formatting or defaulting.
     */
    @SerializedName("mandAndroidAppUpdateMessage")
    @Expose
    private String mandAndroidAppUpdateMessage;


    @SerializedName("mandAndroidAppUpdateTitleColor")
    @Expose
    private String mandAndroidAppUpdateTitleColor;


    /**
     * Start of the recom-prefixed group. It mirrors the mand-prefixed group field for field, with
     * the same six suffixes and the same Colour and Color spellings.
     */
    @SerializedName("recomAndroidAppUpdateImage")
    @Expose
    private String recomAndroidAppUpdateImage;

    @SerializedName("recomAndroidAppUpdateBackgroundColour")
    @Expose
    private String recomAndroidAppUpdateBackgroundColour;

    @SerializedName("recomAndroidAppUpdateButtonColor")
    @Expose
    private String recomAndroidAppUpdateButtonColor;

    @SerializedName("recomAndroidAppUpdateButtonTextColor")
    @Expose
    private String recomAndroidAppUpdateButtonTextColor;

    @SerializedName("recomAndroidAppUpdateMessage")
    @Expose
    private String recomAndroidAppUpdateMessage;


    @SerializedName("recomAndroidAppUpdateTitleColor")
    @Expose
    private String recomAndroidAppUpdateTitleColor;

    /**
     * The accessors below follow a different order from the fields. Each one only reads or writes
     * its own field, with no validation or conversion.
     */
    public String getRecomAndroidAppUpdateImage() {
        return recomAndroidAppUpdateImage;
    }

    public void setRecomAndroidAppUpdateImage(String recomAndroidAppUpdateImage) {
        this.recomAndroidAppUpdateImage = recomAndroidAppUpdateImage;
    }

    public String getMandAndroidAppUpdateImage() {
        return mandAndroidAppUpdateImage;
    }

    public void setMandAndroidAppUpdateImage(String mandAndroidAppUpdateImage) {
        this.mandAndroidAppUpdateImage = mandAndroidAppUpdateImage;
    }

    public int getRecommendedVersion() {
        return recommendedVersion;
    }

    public void setRecommendedVersion(int recommendedVersion) {
        this.recommendedVersion = recommendedVersion;
    }


    /**
     * chatCompulsoryVersion has its own getter and setter pair, so setting compulsoryVersion never
     * changes it.
     */
    public int getChatCompulsoryVersion() {
        return chatCompulsoryVersion;
    }

    public void setChatCompulsoryVersion(int chatCompulsoryVersion) {
        this.chatCompulsoryVersion = chatCompulsoryVersion;
    }

    public int getCompulsoryVersion() {
        return compulsoryVersion;
    }

    public void setCompulsoryVersion(int compulsoryVersion) {
        this.compulsoryVersion = compulsoryVersion;
    }

    /**
     * The getter keeps the Colour spelling of its field and key.
     */
    public String getMandAndroidAppUpdateBackgroundColour() {
        return mandAndroidAppUpdateBackgroundColour;
    }

    public void setMandAndroidAppUpdateBackgroundColour(String mandAndroidAppUpdateBackgroundColour) {
        this.mandAndroidAppUpdateBackgroundColour = mandAndroidAppUpdateBackgroundColour;
    }

    public String getMandAndroidAppUpdateButtonColor() {
        return mandAndroidAppUpdateButtonColor;
    }

    public void setMandAndroidAppUpdateButtonColor(String mandAndroidAppUpdateButtonColor) {
        this.mandAndroidAppUpdateButtonColor = mandAndroidAppUpdateButtonColor;
    }

    public String getMandAndroidAppUpdateButtonTextColor() {
        return mandAndroidAppUpdateButtonTextColor;
    }

    public void setMandAndroidAppUpdateButtonTextColor(String mandAndroidAppUpdateButtonTextColor) {
        this.mandAndroidAppUpdateButtonTextColor = mandAndroidAppUpdateButtonTextColor;
    }

    public String getMandAndroidAppUpdateMessage() {
        return mandAndroidAppUpdateMessage;
    }

    public void setMandAndroidAppUpdateMessage(String mandAndroidAppUpdateMessage) {
        this.mandAndroidAppUpdateMessage = mandAndroidAppUpdateMessage;
    }

    public String getMandAndroidAppUpdateTitleColor() {
        return mandAndroidAppUpdateTitleColor;
    }

    public void setMandAndroidAppUpdateTitleColor(String mandAndroidAppUpdateTitleColor) {
        this.mandAndroidAppUpdateTitleColor = mandAndroidAppUpdateTitleColor;
    }

    public String getRecomAndroidAppUpdateBackgroundColour() {
        return recomAndroidAppUpdateBackgroundColour;
    }

    public void setRecomAndroidAppUpdateBackgroundColour(String recomAndroidAppUpdateBackgroundColour) {
        this.recomAndroidAppUpdateBackgroundColour = recomAndroidAppUpdateBackgroundColour;
    }

    public String getRecomAndroidAppUpdateButtonColor() {
        return recomAndroidAppUpdateButtonColor;
    }

    public void setRecomAndroidAppUpdateButtonColor(String recomAndroidAppUpdateButtonColor) {
        this.recomAndroidAppUpdateButtonColor = recomAndroidAppUpdateButtonColor;
    }

    public String getRecomAndroidAppUpdateButtonTextColor() {
        return recomAndroidAppUpdateButtonTextColor;
    }

    public void setRecomAndroidAppUpdateButtonTextColor(String recomAndroidAppUpdateButtonTextColor) {
        this.recomAndroidAppUpdateButtonTextColor = recomAndroidAppUpdateButtonTextColor;
    }

    public String getRecomAndroidAppUpdateMessage() {
        return recomAndroidAppUpdateMessage;
    }

    public void setRecomAndroidAppUpdateMessage(String recomAndroidAppUpdateMessage) {
        this.recomAndroidAppUpdateMessage = recomAndroidAppUpdateMessage;
    }

    public String getRecomAndroidAppUpdateTitleColor() {
        return recomAndroidAppUpdateTitleColor;
    }

    public void setRecomAndroidAppUpdateTitleColor(String recomAndroidAppUpdateTitleColor) {
        this.recomAndroidAppUpdateTitleColor = recomAndroidAppUpdateTitleColor;
    }
}
