/*
 * ActiveAndroid row holding only the text body of a chat message, stored in the message column of
 * TEXTMESSAGES.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@SuppressWarnings("ALL")
@Table(name = DBModalTextMessage.TABLE_NAME, id = "primary_id")
public class DBModalTextMessage extends Model {

    /**
     * Kept as given and defaulting to empty; this class neither encodes nor decodes it.
     */
    @Column(name = COLUMN_NAME.TEXT_MESSAGE_MESSAGE)
    String encodedMessage = "";

    public String getEncodedMessage() {
        return encodedMessage;
    }

    public void setEncodedMessage(String encodedMessage) {
        this.encodedMessage = encodedMessage;
    }

    public interface COLUMN_NAME {
        String TEXT_MESSAGE_MESSAGE = "message";
    }

    public static final String TABLE_NAME = "TEXTMESSAGES";
}
