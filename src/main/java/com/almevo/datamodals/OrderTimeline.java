/*
 * Holds one step of an order timeline parsed from JSON: a status, a message, a timestamp string
 * and a list of title/value Info pairs.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderTimeline {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * Starts empty, so a step without an info key still gives an empty list.
     */
    @SerializedName("info")
    @Expose
    private List<Info> info = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<Info> getInfo() {
        return info;
    }

    /**
     * Static, so Gson can create it with its no-argument constructor without needing an
     * OrderTimeline instance.
     */
    public static class Info {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("value")
        @Expose
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
