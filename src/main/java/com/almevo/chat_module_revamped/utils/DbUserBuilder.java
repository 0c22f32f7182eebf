/*
 * Wraps one user row for read-modify-save. builder loads the row for an id or starts a new unsaved
 * one, the setters change fields in memory, and saveOrUpdate writes the row. Every setter returns
 * the static currentBuilder, which is the instance made by the latest builder call. A chain
 * therefore stays on the same row only if no other builder call happens between its steps. Whether
 * the row already existed is read from its primary id, which is null until the row is first saved.
 */
package com.almevo.chat_module_revamped.utils;

import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;
import com.almevo.modules.com.appbase.AppUtils;

public class DbUserBuilder {

    private static DbUserBuilder currentBuilder;
    private String lastMessageIdOnServe;
    private DBModalUser rowObj = null;

    /**
     * An empty id skips the lookup and always gives a new row. The id is written to the row in
     * both cases, even when it is empty.
     */
    private DbUserBuilder(String userID) {

        if (!AppUtils.isEmpty(userID)) {
            rowObj = DBConnectionHelper.getUser(userID);
        }
        if (rowObj == null) {
            rowObj = new DBModalUser();
        }
        rowObj.setUser_id(userID);
    }

    /**
     * Each call replaces currentBuilder, and setters on any earlier instance return this new one
     * from then on.
     */
    public static DbUserBuilder builder(String userID) {
        currentBuilder = new DbUserBuilder(userID);
        return currentBuilder;
    }

    public String getLastMessageId() {
        return rowObj.getLastMessageId();
    }

    public DbUserBuilder setLastMessageId(String lastMessageId) {
        if (rowObj != null) {
            this.rowObj.setLastMessageId(lastMessageId);
        }
        return currentBuilder;
    }

    public DbUserBuilder saveOrUpdate() {
        if (rowObj != null) {
            rowObj.save();
            return currentBuilder;
        }
        return currentBuilder;
    }

    public DbUserBuilder setUserID(String userID) {
        if (rowObj != null) {
            rowObj.setUser_id(userID);
            return currentBuilder;
        }
        return currentBuilder;
    }

    public DbUserBuilder setName(String name) {
        if (rowObj != null) {
            rowObj.setName(name);
            return currentBuilder;
        }
        return currentBuilder;
    }

    public DbUserBuilder setUserLastSeen(String omUserLastSeen) {
        if (rowObj != null) {
            rowObj.setUserLastSeen(omUserLastSeen);
            return currentBuilder;
        }
        return currentBuilder;
    }

    public DbUserBuilder setProfileImageUrl(String profileImageUrl) {
        if (rowObj != null) {
            rowObj.setProfileImageUrl(profileImageUrl);
            return currentBuilder;
        }
        return currentBuilder;
    }

    public DbUserBuilder setUserPresence(String userPresence) {
        if (rowObj != null) {
            rowObj.setUserPresence(userPresence);
            return currentBuilder;
        }
        return currentBuilder;
    }

    public DbUserBuilder setIsUserBlocked(boolean isUserBlocked) {
        if (rowObj != null) {
            // The blocked state is stored as 1 for true and 0 for false.
            rowObj.setIsUserBlocked(isUserBlocked ? 1 : 0);
            return currentBuilder;
        }
        return currentBuilder;
    }

    public String getLastMessageTime() {
        return rowObj.getLastMessageTime();
    }

    public DbUserBuilder setLastMessageTime(String lastMessageTime) {
        if (rowObj != null) {
            rowObj.setLastMessageTime(lastMessageTime);
            return currentBuilder;
        }
        return currentBuilder;
    }

    //providing unsaved user then this will be null.
    public Long getDbRowPrimaryId() {
        return rowObj.getId();
    }

    /**
     * True for a row created by the constructor that has not been saved yet. After saveOrUpdate,
     * the id is set and this becomes false.
     */
    public boolean isNewUser() {
        return getDbRowPrimaryId() == null;
    }

    public DbUserBuilder setLowerSyncedID(String lowerSyncedID) {
        if (rowObj != null) {
            rowObj.setLowerSyncedId(lowerSyncedID);
        }
        return currentBuilder;
    }

    public String getGreaterSyncedID() {
        if (rowObj != null) {
            return rowObj.getGreaterSyncedId();
        }
        return null;
    }

    public DbUserBuilder setGreaterSyncedID(String greaterSyncedID) {
        if (rowObj != null) {
            rowObj.setGreaterSyncedId(greaterSyncedID);
        }
        return currentBuilder;
    }

    public String getLowerSyncedId() {
        if (rowObj != null) {
            return rowObj.getLowerSyncedId();
        }
        return null;
    }
}
