/*
 * Maps one shared phone number onto the CONTACTS table through ActiveAndroid, with its row id in
 * the primary_id column.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A phone number shared in chat.
 */
@SuppressWarnings("unused")
@Table(name = DBModalContact.TABLE_NAME, id = "primary_id")
public class DBModalContact extends Model {

    /**
     * Holds an empty string on a new row until setContactNumber runs. The number is kept as text,
     * so leading zeros and a plus sign survive.
     */
    @Column(name = COLUMN_NAME.CONTACT_NUMBER)
    String contactNumber = "";

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public interface COLUMN_NAME {
        String CONTACT_NUMBER = "contact_number";
    }

    public static final String TABLE_NAME = "CONTACTS";
}
