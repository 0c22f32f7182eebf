/*
 * Request body that wraps one BankAccount for Gson.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.BankAccount;

public class ModalRequestSaveBankDetail {

    /**
     * The Java field name differs from the JSON key bankAccountDetailsDTO. The accessors take
     * their DTO suffix from the key, not from the field.
     */
    @Expose
    @SerializedName("bankAccountDetailsDTO")
    private BankAccount bankAccountDetails;

    public BankAccount getBankAccountDetailsDTO() {
        return bankAccountDetails;
    }

    public void setBankAccountDetailsDTO(BankAccount bankAccountDetails) {
        this.bankAccountDetails = bankAccountDetails;
    }
}
