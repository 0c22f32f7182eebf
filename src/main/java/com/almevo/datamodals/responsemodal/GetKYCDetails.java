/*
 * Gson maps the responseCode, address and documents keys onto fields that only getters expose, so
 * they change only when Gson reads a reply. A missing key leaves responseCode at 0 and the address
 * or document list null.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.KYCDoc;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;

import java.util.List;

/**
 * The KYC documents a seller has submitted and the address on them.
 */
public class GetKYCDetails {

    @SerializedName("responseCode")
    @Expose
    private int responseCode;

    @SerializedName("address")
    @Expose
    private Address address;

    @SerializedName("documents")
    @Expose
    private List<KYCDoc> documents;

    public int getResponseCode() {
        return responseCode;
    }

    public Address getAddress() {
        return address;
    }

    public List<KYCDoc> getDocuments() {
        return documents;
    }
}
