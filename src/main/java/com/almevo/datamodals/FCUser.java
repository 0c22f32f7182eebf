/*
 * Holds an FC user's email id and mobile number parsed from JSON, both read-only strings that are
 * null when absent.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCUser {

    @SerializedName("emailId")
    @Expose
    private String emailId;

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
