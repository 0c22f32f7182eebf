package com.almevo.chat_module_revamped.database.Modal.smack;

import com.activeandroid.Model;
import com.google.gson.annotations.Expose;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalMedia;

/**
 * A chat message carrying an uploaded image.
 */
public class ModalSmackChatMedia extends ModalBaseSmackChat {

    @Expose
    String media_url;

    private ModalSmackChatMedia() {
        super();
    }

    public static ModalSmackChatMedia create(String id, String from, int type, String packetId,
                                             String mediaUrl, String timeStamp, String status) {
        ModalSmackChatMedia messageSmack = new ModalSmackChatMedia();
        // build gets null as the message body. The image is held in media_url.
        messageSmack.build(id, from, type, packetId, timeStamp, status, null);
        messageSmack.media_url = mediaUrl;
        return messageSmack;
    }

    /**
     * Returns a new, unsaved DBModalMedia of type image, with the URL as both image and thumbnail.
     */
    public Model toDbMediaRow() {
        DBModalMedia dbModalMedia = new DBModalMedia();
        dbModalMedia.setMediaUrl(media_url);
        dbModalMedia.setMediaThumbUrl(media_url);
        dbModalMedia.setMediaType(DBConstants.CHAT_MEDIA_TYPE.IMAGE);
        return dbModalMedia;
    }
}
