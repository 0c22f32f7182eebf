/*
 * Holds one user's responsiveness figures as Gson reads them from JSON. Each field is bound to its
 * key by @SerializedName and marked with @Expose for Gson instances that filter on it. Getters and
 * setters only read and write the fields, and nothing is parsed or checked here.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsiveScore {

    /**
     * Every field starts as the empty string. Because Gson builds this class through its
     * no-argument constructor, a key missing from the JSON reads back as "" rather than null.
     */
    @SerializedName("userId")
    @Expose
    String userId = "";

    @SerializedName("timeScore")
    @Expose
    String timeScore = "";

    @SerializedName("threadScore")
    @Expose
    String threadScore = "";

    /**
     * The score is kept as text next to timeScore and threadScore, and nothing here combines them.
     */
    @SerializedName("score")
    @Expose
    String score = "";

    @SerializedName("responsiveMessage")
    @Expose
    String responsiveMessage = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeScore() {
        return timeScore;
    }

    public void setTimeScore(String timeScore) {
        this.timeScore = timeScore;
    }

    public String getThreadScore() {
        return threadScore;
    }

    public void setThreadScore(String threadScore) {
        this.threadScore = threadScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getResponsiveMessage() {
        return responsiveMessage;
    }

    public void setResponsiveMessage(String responsiveMessage) {
        this.responsiveMessage = responsiveMessage;
    }
}
