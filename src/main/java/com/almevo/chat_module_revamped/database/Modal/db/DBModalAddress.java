/*
 * Maps an address shared in chat onto the ADDRESSES table through ActiveAndroid, with one
 * annotated field per column. The column names come from COLUMN_NAME, so the annotations and any
 * query share one spelling. ModalSmackChatAdress.toDbAddressRow fills a new instance through the
 * setters and returns it unsaved, leaving the save to its caller.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * An address shared in chat. addressIdServer is the id of the saved address it was copied from,
 * when sent from this device.
 */
@SuppressWarnings("unused")
@Table(name = DBModalAddress.TABLE_NAME, id = "primary_id")
public class DBModalAddress extends Model {

    /**
     * Each text column starts as an empty string on a new row, but a setter given null stores
     * null. toDbAddressRow does exactly that for any key missing from the received message, since
     * the message fields have no default.
     */
    @Column(name = COLUMN_NAME.NAME)
    String name = "";

    @Column(name = COLUMN_NAME.STREET)
    String street = "";

    @Column(name = COLUMN_NAME.CITY)
    String city = "";

    @Column(name = COLUMN_NAME.STATE)
    String state = "";

    @Column(name = COLUMN_NAME.PIN)
    String pin = "";

    @Column(name = COLUMN_NAME.PHONE)
    String phone = "";

    @Column(name = COLUMN_NAME.ADDRESS_ID_SERVER)
    String addressIdServer = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * toDbAddressRow never calls this, so rows built from a received message keep the empty
     * default here.
     */
    public void setAddressIdServer(String addressIdServer) {
        this.addressIdServer = addressIdServer;
    }

    public interface COLUMN_NAME {
        String NAME = "name";
        String STREET = "street";
        String CITY = "city";
        String STATE = "state";
        String PIN = "pin";
        String PHONE = "phone";
        String ADDRESS_ID_SERVER = "addressIdServer";
    }

    public static final String TABLE_NAME = "ADDRESSES";
}
