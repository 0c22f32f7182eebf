/*
 * Gson walks the reply along data, then images, then low_resolution or standard_resolution, then
 * url, and builds one Datum per media item. Only @SerializedName links the camelCase fields to
 * Instagram's snake_case keys. Gson ignores any other keys, and a missing level yields null, so
 * reading a URL means checking each step down the chain.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the Instagram recent-media request; the keys are Instagram's.
 */
public class ModalInstaImageList {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One media item of the Instagram recent-media reply.
     */
    public static class Datum {

        @SerializedName("images")
        @Expose
        private Images images;

        public Images getImages() {
            return images;
        }
    }

    /**
     * The sizes of one image.
     */
    public static class Images {

        @SerializedName("low_resolution")
        @Expose
        private Resolution lowResolution;

        @SerializedName("standard_resolution")
        @Expose
        private Resolution standardResolution;

        public Resolution getLowResolution() {
            return lowResolution;
        }

        public Resolution getStandardResolution() {
            return standardResolution;
        }
    }

    /**
     * Holds only the url of one image size; Gson drops the other keys of that size.
     */
    public static class Resolution {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
