/*
 * Maps one chat user to a row of the ActiveAndroid table USERS, keyed by a column named primary_id
 * instead of the library's default id column. Each stored field takes its @Column name from the
 * nested constant interface, so annotations and any queries that use those constants share one
 * spelling. @Expose lets a Gson instance built to honor that annotation serialize the same fields.
 * Getters return stored values as they are, except the name and image getters, which substitute
 * defaults.
 */
package com.almevo.chat_module_revamped.database.Modal.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.almevo.modules.com.appbase.AppUtils;

@Table(name = DBModalUser.TABLE_NAME, id = "primary_id")
public class DBModalUser extends Model {

    public final static String TABLE_NAME = "USERS";

    /**
     * Column names are interface constants because annotation arguments must be compile-time
     * constants. Changing a value renames the column its field maps to, so rows in an existing
     * table would no longer line up with the field.
     */
    public interface COLUMN_NAME {
        String LOWER_SYNCED_MESSAGE_ID = "lower_synced_id";
        String GREATER_SYNCED_MESSAGE_ID = "greater_synced_id";
        String LAST_MESSAGE_ID = "message_id";
        String USER_ID = "user_id";
        String NAME = "user_name";
        String IMAGE = "user_image";

        String PRESENCE = "user_presence";
        String LAST_SEEN = "user_lastseen";
        String LAST_MESSAGE_TIME = "message_time";
        String IS_BLOCKED = "isBlocked";
    }

    @Expose
    @Column(name = COLUMN_NAME.LOWER_SYNCED_MESSAGE_ID)
    private String lowerSyncedId;

    public String getLowerSyncedId() {
        return lowerSyncedId;
    }

    public void setLowerSyncedId(String lowerSyncedId) {
        this.lowerSyncedId = lowerSyncedId;
    }

    @Expose
    @Column(name = COLUMN_NAME.GREATER_SYNCED_MESSAGE_ID)
    private String greaterSyncedId;

    public String getGreaterSyncedId() {
        return greaterSyncedId;
    }

    public void setGreaterSyncedId(String greaterSyncedId) {
        this.greaterSyncedId = greaterSyncedId;
    }

    @Expose
    @Column(name = COLUMN_NAME.LAST_MESSAGE_TIME)
    private String lastMessageTime;

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    @Expose
    @Column(name = COLUMN_NAME.NAME)
    private String name;

    @Expose
    @Column(name = COLUMN_NAME.USER_ID)
    private String user_id;

    /**
     * Falls back to the fixed label "App User" whenever AppUtils.isEmpty reports the stored name
     * empty, so display code always gets some label. The raw column value itself is left
     * untouched.
     */
    public String getName() {
        if (AppUtils.isEmpty(name)) {
            return "App User";
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Expose
    @Column(name = COLUMN_NAME.IMAGE)
    private String profileImageUrl;

    /**
     * Turns a null column into an empty string so callers can treat the URL as non-null; an empty
     * stored value is returned unchanged.
     */
    public String getProfileImageUrl() {
        if (profileImageUrl == null)
            return "";

        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    @Expose
    @Column(name = COLUMN_NAME.PRESENCE)
    private String userPresence;

    public String getUserPresence() {
        return userPresence;
    }

    public void setUserPresence(String userPresence) {
        this.userPresence = userPresence;
    }

    @Expose
    @Column(name = COLUMN_NAME.LAST_SEEN)
    private String userLastSeen;

    public String getUserLastSeen() {
        return userLastSeen;
    }

    public void setUserLastSeen(String userLastSeen) {
        this.userLastSeen = userLastSeen;
    }

    @Expose
    @Column(name = COLUMN_NAME.LAST_MESSAGE_ID)
    private String lastMessageId;

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    /**
     * Stored as an int flag rather than a boolean; a new instance starts at 0 until
     * setIsUserBlocked or a loaded row sets it.
     */
    @Expose
    @Column(name = COLUMN_NAME.IS_BLOCKED)
    private int isUserBlocked = 0;

    public int getIsUserBlocked() {
        return isUserBlocked;
    }

    public void setIsUserBlocked(int isUserBlocked) {
        this.isUserBlocked = isUserBlocked;
    }
}
