/*
 * Holds four Gson-mapped strings keyed tThumb, tMedium, tHigh and tXL, with no logic. The
 * accessors keep the lowercase t after get and set, so they read gettThumb, settXL and so on.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageTransFormation {

    /**
     * Each field stays null when its key is missing from the JSON.
     */
    @SerializedName("tThumb")
    @Expose
    private String tThumb;
    @SerializedName("tMedium")
    @Expose
    private String tMedium;
    @SerializedName("tHigh")
    @Expose
    private String tHigh;
    @SerializedName("tXL")
    @Expose
    private String tXL;

    public String gettThumb() {
        return tThumb;
    }

    public void settThumb(String tThumb) {
        this.tThumb = tThumb;
    }

    public String gettMedium() {
        return tMedium;
    }

    public void settMedium(String tMedium) {
        this.tMedium = tMedium;
    }

    public String gettHigh() {
        return tHigh;
    }

    public void settHigh(String tHigh) {
        this.tHigh = tHigh;
    }

    public String gettXL() {
        return tXL;
    }

    public void settXL(String tXL) {
        this.tXL = tXL;
    }

}
