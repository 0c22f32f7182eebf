/*
 * A postal address read by Gson (name, two street lines, city, state, pin, phone and validation
 * messages), plus three flags with no JSON keys: serviceable, dummy and head. Of the JSON fields
 * only name has a setter. The flags start false and, when Gson skips fields without @Expose,
 * change only through their setters.
 */
package com.almevo.datamodals.general_modal_inherit_db_table_modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Address {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("street")
    @Expose
    private String street;

    @SerializedName("streetTwo")
    @Expose
    private String streetTwo;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * A string, so a value such as 0123 keeps its leading zero when sent as text.
     */
    @SerializedName("pin")
    @Expose
    private String pin;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * An empty list, not null, when the key is missing, so no messages and an absent key look the
     * same.
     */
    @SerializedName("validationMessages")
    @Expose
    private List<String> validationMessages = new ArrayList<>();

    /**
     * isServiceable, isDummyAddress and isHead carry no Gson annotations and each has its own
     * setter below.
     */
    private boolean isServiceable;

    private boolean isDummyAddress;

    private boolean isHead;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetTwo() {
        return streetTwo;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPin() {
        return pin;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getValidationMessages() {
        return validationMessages;
    }

    public boolean isServiceable() {
        return isServiceable;
    }

    public void setServiceable(boolean isServiceable) {
        this.isServiceable = isServiceable;
    }

    public boolean isDummyAddress() {
        return isDummyAddress;
    }

    public void setDummyAddress(boolean isDummyAddress) {
        this.isDummyAddress = isDummyAddress;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setHead(boolean isHead) {
        this.isHead = isHead;
    }
}
