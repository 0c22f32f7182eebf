/*
 * Write-only device record serialized by Gson: user id, device uuid, push id and advertising id,
 * each set on its own. Any value left unset is left out of the JSON rather than sent as null.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the register-device, update-device and generate-token requests.
 */
public class ModalRequestRegisterDevice {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("pushId")
    @Expose
    private String pushId;

    @SerializedName("advertisingID")
    @Expose
    private String advertisingID;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setAdvertisingID(String advertisingID) {
        this.advertisingID = advertisingID;
    }
}
