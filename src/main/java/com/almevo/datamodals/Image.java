/*
 * Gson-mapped record for one image. It holds an id, three size variants (original, medium and
 * thumb), each given as a string with its own width and height, plus a status and a transImg
 * string. It only holds values and does not check that the sizes agree or that the strings are
 * set.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    /**
     * The numbers are boxed Integers, so a key absent from the JSON leaves the field null instead
     * of 0. Callers that unbox them into int must handle null first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("original")
    @Expose
    private String original;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    /**
     * Width and height are stored separately for each variant, so originalWidth pairs with
     * originalHeight, and nothing ties them to the medium or thumb values.
     */
    @SerializedName("originalWidth")
    @Expose
    private Integer originalWidth;
    @SerializedName("mediumWidth")
    @Expose
    private Integer mediumWidth;
    @SerializedName("thumbWidth")
    @Expose
    private Integer thumbWidth;
    @SerializedName("originalHeight")
    @Expose
    private Integer originalHeight;
    @SerializedName("mediumHeight")
    @Expose
    private Integer mediumHeight;
    @SerializedName("thumbHeight")
    @Expose
    private Integer thumbHeight;
    /**
     * Free text here; this class defines and checks no allowed values.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Declared apart from the three size variants and has no width or height of its own.
     */
    @SerializedName("transImg")
    @Expose
    private String transImg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(Integer originalWidth) {
        this.originalWidth = originalWidth;
    }

    public Integer getMediumWidth() {
        return mediumWidth;
    }

    public void setMediumWidth(Integer mediumWidth) {
        this.mediumWidth = mediumWidth;
    }

    public Integer getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(Integer thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public Integer getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(Integer originalHeight) {
        this.originalHeight = originalHeight;
    }

    public Integer getMediumHeight() {
        return mediumHeight;
    }

    public void setMediumHeight(Integer mediumHeight) {
        this.mediumHeight = mediumHeight;
    }

    public Integer getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(Integer thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransImg() {
        return transImg;
    }

    public void setTransImg(String transImg) {
        this.transImg = transImg;
    }
}
