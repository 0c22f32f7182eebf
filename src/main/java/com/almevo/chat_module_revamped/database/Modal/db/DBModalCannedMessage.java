/*
 * ActiveAndroid model for a canned message shown in a chat session: a label and description, a
 * call-to-action label pointing at a resource by type and id, and a closeable flag. Each column
 * field starts as an empty string or 0, so a fresh object holds no null in them, and the column
 * names live in the nested interface so annotations and queries share one spelling.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

@SuppressWarnings("unused")
public class DBModalCannedMessage extends Model {

    @Column(name = COLUMN_NAME.CAND_RESOURCE_YPE)
    String cta_resource_type = "";

    @Column(name = COLUMN_NAME.CAND_RESOURCE_ID)
    String cta_resource_id = "";

    @Column(name = COLUMN_NAME.CAND_CTA_LABEL)
    String cta_label = "";

    @Column(name = COLUMN_NAME.CAND_MSG_LABEL)
    String msg_label = "";

    @Column(name = COLUMN_NAME.CAND_MSG_DES)
    String msg_description = "";

    /**
     * Integer flag defaulting to 0; the getter and setter pass it through unchanged, so any
     * meaning of nonzero values is set by callers.
     */
    @Column(name = COLUMN_NAME.CAND_IS_CLOSABLE)
    int is_closeable = 0;

    /**
     * Session id ties the message to one chat session and defaults to an empty string.
     */
    @Column(name = COLUMN_NAME.CAND_SESSION_ID)
    String sessionId = "";

    public String getCta_resource_type() {
        return cta_resource_type;
    }

    public void setCta_resource_type(String cta_resource_type) {
        this.cta_resource_type = cta_resource_type;
    }

    public String getCta_resource_id() {
        return cta_resource_id;
    }

    public void setCta_resource_id(String cta_resource_id) {
        this.cta_resource_id = cta_resource_id;
    }

    public String getCta_label() {
        return cta_label;
    }

    public void setCta_label(String cta_label) {
        this.cta_label = cta_label;
    }

    public String getMsg_label() {
        return msg_label;
    }

    public void setMsg_label(String msg_label) {
        this.msg_label = msg_label;
    }

    public String getMsg_description() {
        return msg_description;
    }

    public void setMsg_description(String msg_description) {
        this.msg_description = msg_description;
    }

    public int getIs_closeable() {
        return is_closeable;
    }

    public void setIs_closeable(int is_closeable) {
        this.is_closeable = is_closeable;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * These constants must stay in step with the stored table: renaming one changes the column its
     * field maps to.
     */
    public interface COLUMN_NAME {

        /**
         * primary key
         */
        String CAND_PRIMARY_ID = "primary_id";

        /**
         * type of product,business,categories etc
         */
        String CAND_RESOURCE_YPE = "resource_tpe";

        /**
         * Id of resource
         */
        String CAND_RESOURCE_ID = "resource_id";

        /**
         * button label for that message
         */
        String CAND_CTA_LABEL = "cta_label";

        /**
         * ambiguous is the message
         */
        String CAND_MSG_LABEL = "msg_label";

        /**
         * text of message
         */
        String CAND_MSG_DES = "msg_description";

        /**
         * should hide view onClick
         */
        String CAND_IS_CLOSABLE = "isclosable";

        /**
         * sessionId integrity
         */
        String CAND_SESSION_ID = "sessionid";
    }

    /**
     * Table name to use when querying canned messages.
     */
    public static final String TABLE_NAME = "CANNED_MESSAGES";
}
