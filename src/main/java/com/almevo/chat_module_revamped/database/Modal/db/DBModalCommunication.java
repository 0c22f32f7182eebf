/*
 * ActiveAndroid row holding the envelope of a chat message: chat type, actor and target ids, a
 * metadata id, date, remote and local status, session and message ids, and an active flag, each
 * marked with @Expose so Gson can serialize it. Boxed Integers default to -1 for chat type and
 * remote status and to 1 for local status and isActive, and strings default to empty.
 * ModalSuperChatMessage reads type, status, session id and message id through this row.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.google.gson.annotations.Expose;

@SuppressWarnings("ALL")
@Table(name = DBModalCommunication.TABLE_NAME, id = "primary_id")
public class DBModalCommunication extends Model {

    @Expose
    @Column(name = COLUMN_NAME.CHAT_TYPE)
    Integer chatType = -1;

    @Expose
    @Column(name = COLUMN_NAME.ACTOR_ID)
    String actorId = "";

    @Expose
    @Column(name = COLUMN_NAME.TARGET_ID)
    String targetId = "";

    @Expose
    @Column(name = COLUMN_NAME.METADATA_ID)
    String metaDataId = "";

    @Expose
    @Column(name = COLUMN_NAME.MESSAGE_DATE)
    String messageDate = "";

    @Expose
    @Column(name = COLUMN_NAME.REMOTE_STATUS)
    Integer remoteStatus = -1;

    @Expose
    @Column(name = COLUMN_NAME.LOCAL_STATUS)
    Integer localStatus = 1;

    @Expose
    @Column(name = COLUMN_NAME.SESSION_ID)
    String sessionId = "";

    @Expose
    @Column(name = COLUMN_NAME.MESSAGE_ID)
    String messageId = "";

    @Expose
    @Column(name = COLUMN_NAME.IS_ACTIVE)
    Integer isActive = 1;

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMetaDataId() {
        return metaDataId;
    }

    public void setMetaDataId(String metaDataId) {
        this.metaDataId = metaDataId;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public Integer getRemoteStatus() {
        return remoteStatus;
    }

    /**
     * Once the stored value equals DBConstants.CHAT_REMOTE_STATUS.READ, later calls leave it
     * unchanged, and a null argument is ignored in every case. For example, a row at READ that
     * receives any other status stays at READ, while a row still at its default of -1 takes
     * whatever non-null value arrives. Code that needs to move a status away from READ cannot do
     * it through this setter.
     */
    public void setRemoteStatus(Integer remoteStatus) {
        if ((this.remoteStatus == null || this.remoteStatus != DBConstants.CHAT_REMOTE_STATUS.READ) && remoteStatus != null)
            this.remoteStatus = remoteStatus;
    }

    public Integer getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(Integer localStatus) {
        this.localStatus = localStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    /**
     * Column names shared by the annotations; SESSION_ID is spelled sessionid, the same string the
     * canned message model uses.
     */
    public interface COLUMN_NAME {
        String CHAT_TYPE = "chat_type";
        String ACTOR_ID = "actor_id";
        String TARGET_ID = "target_id";
        String METADATA_ID = "metadata_id";
        String MESSAGE_DATE = "message_date";
        String REMOTE_STATUS = "remote_status";
        String LOCAL_STATUS = "local_status";
        String SESSION_ID = "sessionid";
        String MESSAGE_ID = "message_id";
        String IS_ACTIVE = "is_active";
        String CAMPAIN_ID = "campain_id";
        String SEND_DELIVER = "send_delivery";
    }

    public static final String TABLE_NAME = "COMMUNICATION";
}
