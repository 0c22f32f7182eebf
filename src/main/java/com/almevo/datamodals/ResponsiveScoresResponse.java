/*
 * Carries the same responsiveness keys as ResponsiveScore plus an id, for Gson to fill from a JSON
 * response. Getters and setters only pass values through. The id accessors sit ahead of the other
 * fields, which has no effect on mapping because Gson matches by key, not by position.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsiveScoresResponse {
        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
                return id;
        }

        public void setId(String id) {
                this.id = id;
        }

        /**
         * Unlike in ResponsiveScore, these fields have no initializer. Any key missing from the
         * JSON leaves its field null, so callers must check before using the text.
         */
        @SerializedName("userId")
        @Expose
        private String userId;

        @SerializedName("timeScore")
        @Expose
        private String timeScore;

        @SerializedName("threadScore")
        @Expose
        private String threadScore;


        /**
         * All three scores are strings, so a caller that needs a number has to parse them itself.
         */
        @SerializedName("score")
        @Expose
        private String score;


        @SerializedName("responsiveMessage")
        @Expose
        private String responsiveMessage;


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
