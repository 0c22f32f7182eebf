/*
 * A suggestion read by Gson with resource type and id, text, title, document count, image,
 * transImg and rating. It implements Serializable, so instances can go through Java object
 * serialization; each field is a String or an int, which serialize as well.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Suggestion implements Serializable {

    @SerializedName("resourceType")
    @Expose
    private String resourceType;

    @SerializedName("resourceId")
    @Expose
    private String resourceId;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * 0 when the key is missing, the same as a suggestion with no documents.
     */
    @SerializedName("documentCount")
    @Expose
    private int documentCount;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("transImg")
    @Expose
    private String transImg;

    /**
     * Rating is text here, while Shop and Review hold it as a double; parse it before any
     * arithmetic.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTransImg() {
        return transImg;
    }

    public String getRating() {
        return rating;
    }
}
