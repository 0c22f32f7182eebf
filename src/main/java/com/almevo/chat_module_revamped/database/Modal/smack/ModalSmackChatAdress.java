package com.almevo.chat_module_revamped.database.Modal.smack;

import com.activeandroid.Model;
import com.google.gson.annotations.Expose;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalAddress;

/**
 * A chat message carrying a postal address.
 */
public class ModalSmackChatAdress extends ModalBaseSmackChat {

    @Expose
    String name;

    @Expose
    String street;

    @Expose
    String city;

    @Expose
    String state;

    @Expose
    String pin;

    @Expose
    String phone;

    private ModalSmackChatAdress() {
        super();
    }

    public static ModalSmackChatAdress create(String id, String from, int type, String packetId,
                                              String name, String street, String city, String state,
                                              String pin, String phone, String timeStamp, String status) {
        ModalSmackChatAdress messageSmack = new ModalSmackChatAdress();
        // build gets null as the message body. The address is held in its own fields.
        messageSmack.build(id, from, type, packetId, timeStamp, status, null);
        messageSmack.name = name;
        messageSmack.street = street;
        messageSmack.city = city;
        messageSmack.state = state;
        messageSmack.pin = pin;
        messageSmack.phone = phone;
        return messageSmack;
    }

    /**
     * Returns a new, unsaved DBModalAddress. The sender's server address id does not travel, so it
     * stays empty.
     */
    public Model toDbAddressRow() {
        DBModalAddress dbModalAddress = new DBModalAddress();
        dbModalAddress.setName(name);
        dbModalAddress.setStreet(street);
        dbModalAddress.setCity(city);
        dbModalAddress.setState(state);
        dbModalAddress.setPin(pin);
        dbModalAddress.setPhone(phone);
        return dbModalAddress;
    }
}
