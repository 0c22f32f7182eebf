/*
 * Holds a single enabled flag parsed from JSON, false when the key is absent.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineDetails {

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
