/*
 * Holds a seller's FC profile as parsed from JSON by Gson: status, address, bank account, contact
 * details, balance, shop and merchant names, paytag and category, all read-only. The nested
 * Address and BankAccount objects are null when their keys are absent, so callers check them
 * before reading their fields.
 */
package com.almevo.datamodals;

import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCSeller {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("address")
    @Expose
    private Address address;

    @SerializedName("bankAccount")
    @Expose
    private BankAccount bankAccount;

    /**
     * The field name matches the JSON key FCKYCBankDone exactly; the getter is isFCKYCBankDone,
     * and an absent key reads false.
     */
    @SerializedName("FCKYCBankDone")
    @Expose
    private boolean FCKYCBankDone;

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The balance is a string as received, not a number, so any arithmetic needs the caller to
     * parse it first.
     */
    @SerializedName("currentBalance")
    @Expose
    private String currentBalance;

    @SerializedName("shopName")
    @Expose
    private String shopName;

    @SerializedName("merchantName")
    @Expose
    private String merchantName;

    @SerializedName("paytag")
    @Expose
    private String paytag;

    @SerializedName("category")
    @Expose
    private String category;

    public String getStatus() {
        return status;
    }

    public Address getAddress() {
        return address;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public boolean isFCKYCBankDone() {
        return FCKYCBankDone;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getShopName() {
        return shopName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPaytag() {
        return paytag;
    }

    public String getCategory() {
        return category;
    }
}
