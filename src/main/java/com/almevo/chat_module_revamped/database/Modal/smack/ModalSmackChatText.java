/*
 * Carries a plain text chat message. create passes the text to build as the message body, and
 * toDbTextRow reads the inherited message field back into a new DBModalTextMessage as its encoded
 * message.
 */
package com.almevo.chat_module_revamped.database.Modal.smack;

import com.almevo.chat_module_revamped.database.Modal.db.DBModalTextMessage;

public class ModalSmackChatText extends ModalBaseSmackChat {

    private ModalSmackChatText() {
        super();
    }

    public static ModalSmackChatText create(String id, String from, int type, String packetId,
                                            String message, String timeStamp, String status) {
        ModalSmackChatText messageSmack = new ModalSmackChatText();
        messageSmack.build(id, from, type, packetId, timeStamp, status, message);
        return messageSmack;
    }

    public DBModalTextMessage toDbTextRow() {
        DBModalTextMessage dbModalProduct = new DBModalTextMessage();
        dbModalProduct.setEncodedMessage(message);
        return dbModalProduct;
    }
}
