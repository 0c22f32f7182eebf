/*
 * Wraps the userResponse object of an OTP verification response as a User, read-only and null when
 * the key is absent.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModalOtpVerification {

    @SerializedName("userResponse")
    @Expose
    private User userResponse;

    public User getUserResponse() {
        return userResponse;
    }
}
