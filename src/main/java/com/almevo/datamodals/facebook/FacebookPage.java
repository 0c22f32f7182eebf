/*
 * A Facebook page with id, name and access token, read by Gson and partly changeable through
 * setters.
 */
package com.almevo.datamodals.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookPage {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The JSON key is access_token with an underscore, and the getter and setter keep that name as
     * it stands.
     */
    @SerializedName("access_token")
    @Expose
    private String access_token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
