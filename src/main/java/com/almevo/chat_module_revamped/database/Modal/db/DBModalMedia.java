/*
 * ActiveAndroid row for a media attachment: a full URL, a thumbnail URL and a media type code.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@SuppressWarnings("ALL")
@Table(name = DBModalMedia.TABLE_NAME, id = "primary_id")
public class DBModalMedia extends Model {

    /**
     * Both URLs default to an empty string, so an unset row reads as empty rather than null.
     */
    @Column(name = COLUMN_NAME.URL)
    String mediaUrl = "";

    @Column(name = COLUMN_NAME.THUMB_URL)
    String mediaThumbUrl = "";

    /**
     * Type code defaults to -1 when unset; the values are assigned by callers, not by this class.
     */
    @Column(name = COLUMN_NAME.TYPE)
    int mediaType = -1;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaThumbUrl() {
        return mediaThumbUrl;
    }

    public void setMediaThumbUrl(String mediaThumbUrl) {
        this.mediaThumbUrl = mediaThumbUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public interface COLUMN_NAME {
        String URL = "media_url";
        String THUMB_URL = "media_thumb_url";
        String TYPE = "media_type";
    }

    public static final String TABLE_NAME = "MEDIA";
}
