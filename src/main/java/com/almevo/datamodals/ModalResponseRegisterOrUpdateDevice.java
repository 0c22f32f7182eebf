/*
 * Holds the response to a device register or update call: a device id, a token and a uid, all
 * read-only strings that are null when absent.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalResponseRegisterOrUpdateDevice {

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("uid")
    @Expose
    private String uid;

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
