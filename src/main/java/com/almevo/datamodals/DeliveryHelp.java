/*
 * Holds one delivery-help entry parsed from JSON, with a name, contact number, website and COD
 * flag, plus a header flag that has no Gson annotations.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryHelp {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;

    @SerializedName("website")
    @Expose
    private String website;

    @SerializedName("codEnable")
    @Expose
    private boolean codEnable;

    private boolean isHeader;

    public String getName() {
        return name;
    }

    /**
     * name and isHeader are the only fields with setters, so the others stay as parsed.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isCodEnable() {
        return codEnable;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }
}
