/*
 * Maps a profile response holding a response code, a message, a User and a
 * ResponsiveScoresResponse, each filled by Gson from its key.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;

public class ModalUserProfile {

    /**
     * A boxed Integer, so a missing code reads as null, not 0.
     */
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key userProfileResponse fills the field named user, while the accessors keep the
     * key's name. Renaming the field alone therefore changes nothing in the JSON.
     */
    @SerializedName("userProfileResponse")
    @Expose
    private User user;

    @SerializedName("responsiveScoresResponse")
    @Expose
    private ResponsiveScoresResponse responsiveScoresResponse;

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public User getUserProfileResponse() {
        return user;
    }

    public void setUserProfileResponse(User user) {
        this.user = user;
    }

    public ResponsiveScoresResponse getResponsiveScoresResponse() {
        return responsiveScoresResponse;
    }

    public void setResponsiveScoresResponse(ResponsiveScoresResponse responsiveScoresResponse) {
        this.responsiveScoresResponse = responsiveScoresResponse;
    }
}
