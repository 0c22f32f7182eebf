/*
 * Builds ActiveAndroid select queries for the chat tables out of hand-made WHERE and ORDER
 * fragments, then runs them through queryExecuteList or queryExecuteSingle. Those two catch every
 * exception and return null, so a failed query looks the same to callers as a missing row or an
 * empty result. Most text values are quoted with AppUtils.quoteValue before being joined into the
 * SQL, while getClause inserts its value raw, which suits the numeric status codes from
 * DBConstants. Messages are hidden rather than deleted by setting is_active to 0, and most message
 * reads filter on is_active = 1.
 */
package com.almevo.chat_module_revamped.database;

import com.activeandroid.Model;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalContact;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalLocation;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalTextMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;
import com.almevo.modules.com.appbase.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DBSqls {

    /**
     * The user's id is matched against the sessionid column, not a user column; a null userObj
     * throws before any query runs.
     */
    static List<DBModalCommunication> getUnreadMessageList(DBModalUser userObj) {
        return queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                .where(getClauseWithAppostrophe("sessionid", userObj.getUser_id()))
                .and(getClause("local_status", DBConstants.CHAT_LOCAL_STATUS.UNREAD + "")));
    }

    static DBModalCommunication getCommunicationObjIsActiveOnly(String message_id) {
        DBModalCommunication commObj = queryExecuteSingle(
                new Select().from(DBModalCommunication.class)
                        .where(getClauseWithAppostrophe("message_id", message_id))
        .and(getClauseIsTrue("is_active")));
        return commObj;
    }

    /**
     * Wraps the value with AppUtils.quoteValue so text ids and free text compare as SQL strings.
     */
    static String getClauseWithAppostrophe(String constant1, String constant_value) {
        return getClause(constant1, AppUtils.quoteValue(constant_value));
    }

    /**
     * The value goes into the SQL unchanged, so callers pass numbers or values they have already
     * quoted.
     */
    static String getClause(String constant1, String constant_value) {
        return constant1 + " = " + constant_value;
    }

    static String getClauseNotEqual(String constant1, String constant_value) {
        return constant1 + " != " + constant_value;
    }

    static String getClauseNotEqualVidApo(String constant1, String constant_value) {
        return constant1 + " != " + AppUtils.quoteValue(constant_value);
    }

    /**
     * Produces "col IS NOT NULL  and col != '' ", so rows holding either null or an empty string
     * are both excluded.
     */
    static String getClauseNotNullAndEmpty(String constant1) {
        String str = constant1 + " IS NOT NULL " + " and " + constant1 + " != '' ";
        return str;
    }

    static String getClauseIsTrue(String constant1) {
        return constant1 + " = 1";
    }

    /**
     * Binds each id as a parameter instead of joining it into the SQL. For example "'a', 'b''c',
     * ,d" splits into a, b'c and d, giving "message_id IN ( ?, ?, ?)" with those three values;
     * results come newest message_date first.
     */
    public static List<DBModalCommunication> getCommunicationInIds(String messageIdInString) {
        List<String> ids = splitIdList(messageIdInString);
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                placeholders.append(", ");
            }
            placeholders.append("?");
        }
        return queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                .where("message_id IN ( " + placeholders + ")", ids.toArray()).orderBy("message_date DESC"));
    }

    /**
     * Accepts both bare and single-quoted ids: a part wrapped in quotes loses one outer pair and
     * has doubled quotes inside turned back into one. A null input gives an empty list, and blank
     * parts between commas are skipped.
     */
    private static List<String> splitIdList(String ids) {
        List<String> values = new ArrayList<>();
        if (ids == null) {
            return values;
        }
        for (String part : ids.split(",")) {
            String value = part.trim();
            if (value.isEmpty()) {
                continue;
            }
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length() - 1).replace("''", "'");
            }
            values.add(value);
        }
        return values;
    }

    public static DBModalProduct getProductWhereID(String product_id) {
        return queryExecuteSingle(getDbSelectFrom(DBModalProduct.class).where(getClauseWithAppostrophe("product_id", product_id)));
    }

    public static DBModalLocation getLocation(String location_latitude, String location_longitude) {
        return queryExecuteSingle(getDbSelectFrom(DBModalLocation.class).where(getClauseWithAppostrophe("location_latitude", location_latitude)).and(getClauseWithAppostrophe("location_longitude", location_longitude)));
    }

    public static DBModalTextMessage getTextMessageWhereTextIs(String text_message) {
        return queryExecuteSingle(getDbSelectFrom(DBModalTextMessage.class).where(getClauseWithAppostrophe("message", text_message)));
    }

    public static DBModalContact getContact(String contact_number) {
        return queryExecuteSingle(getDbSelectFrom(DBModalContact.class).where(getClauseWithAppostrophe("contact_number", contact_number)));
    }

    public static List<DBModalProduct> getRecentSharedProducts(String loggedInUserId) {
        // product_userid is compared unquoted, and grouping by product_id keeps one row per
        // product; with no order given, which 10 products are returned is not fixed.
        return queryExecuteList(new Select().distinct().from(DBModalProduct.class).where(getClause("product_userid", loggedInUserId)).limit(10).groupBy("product_id"));
    }

    public static List<DBModalCommunication> getAllUnsentMessages(String loggedInUserId) {
        // Selects active messages still at SENDING, excluding media messages and any whose target
        // is the logged-in user.
        return queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                .where(getClause("remote_status", DBConstants.CHAT_REMOTE_STATUS.SENDING + "")).and("chat_type != " + DBConstants.CHAT_TYPE.SHARE_MEDIA)
                .and("target_id != " + AppUtils.quoteValue(loggedInUserId)).and(getClauseIsTrue("is_active")));
    }

    /**
     * Each active message in the session is marked inactive and saved one by one; false means no
     * active message was found.
     */
    public static boolean clearChatLocally(String session_id) {
        List<DBModalCommunication> communications = queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                .where(getClauseIsTrue("is_active")).and(getClauseWithAppostrophe("sessionid", session_id)));
        if (AppUtils.isListEmpty(communications)) {
            return false;
        } else {
            for (DBModalCommunication comm : communications) {
                comm.setIsActive(DBConstants.CHAT_BOOLEAN.FALSE);
                comm.save();
            }
            return true;
        }
    }

    /**
     * Counts by loading every active row of the session. If the query fails, queryExecuteList
     * returns null, size() then throws, the catch prints it and the count stays 0.
     */
    public static int getTotalMessageCount(String session_id) {
        int totalCount = 0;
        try {
            List<DBModalCommunication> communications = queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                    .where(getClauseIsTrue("is_active")).and(getClauseWithAppostrophe("sessionid", session_id)));
            totalCount = communications.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCount;
    }

    public static DBModalUser getUser(String user_id) {
        // Appending "" turns a null id into the text null before quoting, so no exception is
        // thrown here for a null id.
        return queryExecuteSingle(getDbSelectFrom(DBModalUser.class)
                .where(getClauseWithAppostrophe("user_id", user_id + "")));
    }

    /**
     * Returns a count rather than a list: notifications whose notification_is_read equals the
     * quoted '0' and whose message is non-empty; a null or empty result gives 0.
     */
    public static int getUnreadNotificationList() {
        List<DBModalNotifications> notificationsList = queryExecuteList(getDbSelectFrom(DBModalNotifications.class)
                .where(getClauseWithAppostrophe("notification_is_read", 0 + ""))
                .and(getClauseNotNullAndEmpty("message")));
        if (notificationsList != null && notificationsList.size() > 0) {
            return notificationsList.size();
        } else {
            return 0;
        }

    }

    /**
     * Only users with a stored message_id are listed, most recent message_time first. An empty
     * filter adds no LIKE clause, and a limit of 0 turns paging off so every user is returned;
     * offset 20 with limit 20 gives the second page.
     */
    public static List<DBModalUser> getAllChatedUsers(int offset, int limit, String nameFilter) {
        From select = getDbSelectFrom(DBModalUser.class)
                .where(getClauseNotNullAndEmpty("message_id"))
                .orderBy(getClauseDesc("message_time"));
        if (!AppUtils.isEmpty(nameFilter)) {
            select.and("user_name LIKE " + AppUtils.toLikeValue(nameFilter));
        }
        if (limit != 0) {
            select.limit(limit);
            select.offset(offset);
        }
        return queryExecuteList(select);
    }

    public static DBModalCommunication getCommunicationObjWithSessionId(String sessionid) {

        // Returns one row of the session with no is_active filter and no ordering.
        return queryExecuteSingle(getDbSelectFrom(DBModalCommunication.class)
                .where(getClauseWithAppostrophe("sessionid", sessionid)));
    }

    static String getClauseDesc(String constant1) {
        return constant1 + " DESC ";
    }

    static String getClauseAsc(String constant1) {
        return constant1 + " ASC ";
    }

    public static List<DBModalCommunication> getAllUnreadMessages(String target_id) {
        return queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                .where(getClauseWithAppostrophe("actor_id", target_id))
                .and(getClause("local_status", DBConstants.CHAT_LOCAL_STATUS.UNREAD + "")));
    }

    public static List<DBModalCommunication> getAllUnseenMessages(String target_id) {
        // Keeps messages from this actor whose remote_status is not -2, -1 or 2, leaving SENT 0
        // and DELIVERED 1.
        return queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                .where(getClauseWithAppostrophe("actor_id", target_id))
                .and(getClauseNotEqual("remote_status", DBConstants.CHAT_REMOTE_STATUS.ONLY_IMAGE_SENDING_FAILED + "")).and(getClauseNotEqual("remote_status", DBConstants.CHAT_REMOTE_STATUS.SENDING + ""))
                .and(getClauseNotEqual("remote_status", DBConstants.CHAT_REMOTE_STATUS.READ + "")));
    }

    public static List<DBModalCommunication> getAllCommunicationMessages(String session_id, int messageOffset) {

        // Newest-first page of active session messages; the caller advances messageOffset by
        // CHAT_MESSAGE_LIMIT to load older pages.
        return queryExecuteList(getDbSelectFrom(DBModalCommunication.class)
                .where(getClauseWithAppostrophe("sessionid", session_id))
                .and(getClauseIsTrue("is_active")).orderBy(getClauseDesc("message_date"))
                .limit(DBConstants.CHAT_MESSAGE_LIMIT)
                .offset(messageOffset));
    }

    public static String getTextMessage(String id) {
        // Requires a row with this primary id; when none is found, textmess is null and calling
        // getEncodedMessage throws.
        DBModalTextMessage textmess = queryExecuteSingle(getDbSelectFrom(DBModalTextMessage.class).where(getClauseWithAppostrophe(DBConstants.COLUMN_PRIMARY_ID, id)));
        return textmess.getEncodedMessage();
    }

    /**
     * T is inferred from the caller, not checked against table, so asking for a different model
     * type than the table holds fails with a ClassCastException at the caller.
     */
    public static <T extends Model> T getDbObjectFromMetaDataId(Class<? extends Model> table, String meta_data_id) {
        return queryExecuteSingle(getDbSelectFrom(table).where(getClauseWithAppostrophe(DBConstants.COLUMN_PRIMARY_ID, meta_data_id)));
    }

    public static From getDbSelectFrom(Class<? extends Model> table) {
        return new Select().from(table);
    }

    public static DBModalCommunication getCommunicationWhereMessageIdIs(String message_id) {
        return queryExecuteSingle(getDbSelectFrom(DBModalCommunication.class).where(getClauseWithAppostrophe("message_id", message_id)));
    }

    // Returns null when there is no query or it fails.
    public static <T extends Model> List<T> queryExecuteList(From select) {
        // The exception is printed, but a failure still returns null, the same as a null query.
        try {
            if (select != null) {
                return select.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like queryExecuteList, this prints any exception and returns null, which callers cannot tell
     * apart from no matching row.
     */
    public static <T extends Model> T queryExecuteSingle(From select) {
        try {
            if (select != null) {
                return select.executeSingle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
