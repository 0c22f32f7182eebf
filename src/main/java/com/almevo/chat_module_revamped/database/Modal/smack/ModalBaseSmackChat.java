package com.almevo.chat_module_revamped.database.Modal.smack;

import com.google.gson.annotations.Expose;

/**
 * The shared part of every chat message. The message body sent over XMPP is this object (with its
 * subclass's fields) as JSON, so the field names are the keys of that JSON. Reading a body as this
 * class gives the shared keys and ignores the rest.
 */
public class ModalBaseSmackChat {

    @Expose
    String message_id;

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    @Expose
    String message_date;

    @Expose
    String actor_id;

    @Expose
    String target_id;

    /**
     * One of DBConstants.CHAT_TYPE.
     */
    @Expose
    int chat_type;

    @Expose
    String user_name;

    /**
     * The Base64 text of a text message; the other types leave it null.
     */
    @Expose
    String message;

    public ModalBaseSmackChat() {
    }

    /**
     * Fills the shared fields; each subclass's create passes its arguments on in this order.
     */
    protected void build(String actor_id, String target_id, int chat_type, String user_name,
                         String message_id, String message_date, String message) {
        this.actor_id = actor_id;
        this.target_id = target_id;
        this.chat_type = chat_type;
        this.user_name = user_name;
        this.message_id = message_id;
        this.message_date = message_date;
        this.message = message;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_date() {
        return message_date;
    }

    public void setMessage_date(String message_date) {
        this.message_date = message_date;
    }

    public String getActor_id() {
        return actor_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMessage() {
        return message;
    }
}
