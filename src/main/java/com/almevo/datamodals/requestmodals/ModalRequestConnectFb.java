/*
 * Write-only holder of an email, a Facebook id and an access token that Gson turns into the
 * request body; any of the three left unset is left out rather than sent as null.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the connect-Facebook request.
 */
public class ModalRequestConnectFb {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("facebookId")
    @Expose
    private String facebookId;

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
