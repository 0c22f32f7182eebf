/*
 * Carries a phone number sent as a chat message. create fills the base message fields through
 * build with no text body and stores the number, and toDbContactRow copies it into a new
 * DBModalContact.
 */
package com.almevo.chat_module_revamped.database.Modal.smack;

import com.activeandroid.Model;
import com.google.gson.annotations.Expose;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalContact;

public class ModalSmackChatMobile extends ModalBaseSmackChat {

    @Expose
    String contact_number;

    private ModalSmackChatMobile() {
        super();
    }

    public static ModalSmackChatMobile create(String id, String from, int type, String packetId,
                                              String number, String timeStamp, String status) {
        ModalSmackChatMobile messageSmack = new ModalSmackChatMobile();
        messageSmack.build(id, from, type, packetId, timeStamp, status, null);
        messageSmack.setContact_number(number);
        return messageSmack;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    /**
     * Only the number is copied and save is not called here, so linking the row to its message and
     * persisting it fall to the caller.
     */
    public Model toDbContactRow() {
        DBModalContact dbModalContact = new DBModalContact();
        dbModalContact.setContactNumber(contact_number);
        return dbModalContact;
    }
}
