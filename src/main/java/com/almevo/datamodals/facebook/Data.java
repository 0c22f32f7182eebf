/*
 * One photo entry holding its image variants, each with a source string; the nested static Image
 * class lets Gson build entries without a Data instance.
 */
package com.almevo.datamodals.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("images")
    @Expose
    private List<Image> images = new ArrayList<>();

    public List<Image> getImages() {
        return images;
    }

    public static class Image {

        @SerializedName("source")
        @Expose
        private String source;

        public String getSource() {
            return source;
        }
    }
}
