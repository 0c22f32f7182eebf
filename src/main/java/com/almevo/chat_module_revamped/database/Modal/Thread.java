package com.almevo.chat_module_revamped.database.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One stored chat message as the server returns it when syncing. The name shadows
 * java.lang.Thread inside this package; callers elsewhere name it in full.
 */
public class Thread {

    /**
     * The message exactly as it was sent over XMPP: the JSON of a ModalBaseSmackChat subclass.
     */
    @SerializedName("jsonBody")
    @Expose
    private String jsonBody;

    /**
     * One of DBConstants.TRACKING_STATUS; null when the server has none.
     */
    @SerializedName("trackingStatus")
    @Expose
    private Integer trackingStatus;

    /**
     * Name and picture of the other user of the conversation.
     */
    @SerializedName("displayName")
    @Expose
    private String displayName;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    public String getJsonBody() {
        return jsonBody;
    }

    public Integer getTrackingStatus() {
        return trackingStatus;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
