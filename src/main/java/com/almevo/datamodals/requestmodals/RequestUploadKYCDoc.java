/*
 * Request body for a KYC upload that pairs a list of KYCDoc entries with one Address, which Gson
 * writes under the keys docs and address.
 */
package com.almevo.datamodals.requestmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.KYCDoc;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;

import java.util.ArrayList;
import java.util.List;

public class RequestUploadKYCDoc {

    /**
     * The raw ArrayList starts empty, so callers can add docs through getDocs() without first
     * calling setDocs.
     */
    @SerializedName("docs")
    @Expose
    private List<KYCDoc> docs = new ArrayList();
    @Expose
    @SerializedName("address")
    private Address address;

    public List<KYCDoc> getDocs() {
        return docs;
    }

    public void setDocs(List<KYCDoc> docs) {
        this.docs = docs;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
