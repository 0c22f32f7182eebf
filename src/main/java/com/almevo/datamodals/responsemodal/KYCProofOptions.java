/*
 * Gson model listing, for each KYC proof category, the option strings a response offers. Its five
 * categories map to upper-case JSON keys such as PROOF_OF_IDENTITY and BANK_PROOF.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KYCProofOptions {

    /**
     * Each list starts empty, so a category missing from the response still gives an empty list.
     * JSON keys are matched exactly, including case and the trailing _1 or _2.
     */
    @SerializedName("COMPANY_ADDRESS_PROOF_2")
    @Expose
    private List<String> companyAddressProof2 = new ArrayList<>();
    @SerializedName("PROOF_OF_IDENTITY")
    @Expose
    private List<String> proofOfIdentity = new ArrayList<>();
    @SerializedName("COMPANY_ADDRESS_PROOF_1")
    @Expose
    private List<String> companyAddressProof1 = new ArrayList<>();
    @SerializedName("BANK_PROOF")
    @Expose
    private List<String> bankProof = new ArrayList<>();
    /**
     * The field photographProof reads the key PHOTOGRAPH. The field order here differs from the
     * getter order, which has no effect on parsing.
     */
    @SerializedName("PHOTOGRAPH")
    @Expose
    private List<String> photographProof = new ArrayList<>();

    public List<String> getPhotographProof() {
        return photographProof;
    }

    public void setPhotographProof(List<String> photographProof) {
        this.photographProof = photographProof;
    }

    public List<String> getCompanyAddressProof2() {
        return companyAddressProof2;
    }

    public void setCompanyAddressProof2(List<String> companyAddressProof2) {
        this.companyAddressProof2 = companyAddressProof2;
    }

    public List<String> getProofOfIdentity() {
        return proofOfIdentity;
    }

    public void setProofOfIdentity(List<String> proofOfIdentity) {
        this.proofOfIdentity = proofOfIdentity;
    }

    public List<String> getCompanyAddressProof1() {
        return companyAddressProof1;
    }

    public void setCompanyAddressProof1(List<String> companyAddressProof1) {
        this.companyAddressProof1 = companyAddressProof1;
    }

    public List<String> getBankProof() {
        return bankProof;
    }

    public void setBankProof(List<String> bankProof) {
        this.bankProof = bankProof;
    }
}
