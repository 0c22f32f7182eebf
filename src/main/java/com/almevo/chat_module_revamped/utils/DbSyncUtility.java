/*
 * Stores chat threads that arrive from a sync in the local database, one message at a time.
 * updateThreadInDb walks the thread list and passes each non-empty JSON body to
 * saveUserThreadToDbOnSync. That method parses the body, turns unknown chat types into text, and
 * works out a sync marker and a remote status. It then writes the user row before any message
 * rows. The user row goes through DbUserBuilder. A new message is parsed a second time by
 * createDbRowFromMessageBody into its typed row model, saved, and linked by a communication row. A
 * message already stored under its id only gets its remote status updated.
 */
package com.almevo.chat_module_revamped.utils;

import android.content.Context;

import com.activeandroid.Model;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.Thread;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatAdress;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatCoupon;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatLocation;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatMedia;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatMobile;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatOrder;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatProduct;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatShop;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatText;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.JsonUtils;

import java.util.List;

/**
 * Helper class for storing synced chat threads in the database.
 */
public class DbSyncUtility {


    /**
     * Returns the first non-null result of the per-thread save, in list order; null threads and
     * threads with an empty body are skipped. The per-thread save returns a message only under the
     * initial-sync conditions, so for any other call the result is null, as it is for an empty
     * list. For example, with three threads whose saves return null, A and B, the result is A.
     */
    public static ModalBaseSmackChat updateThreadInDb(final Context context, boolean isStartOrOneTime, final List<Thread> result) {
        ModalBaseSmackChat lastMessageGot = null;
        for (Thread thread : result) {
            if (thread == null) continue;
            String tBody = thread.getJsonBody();
            Integer trackingStatus = thread.getTrackingStatus();
            String displayName = thread.getDisplayName();
            String displayImage = thread.getProfileImage();
            // Tracking status, display name and image are passed on even when null; only the body
            // decides whether the thread is processed at all.
            if (!AppUtils.isEmpty(tBody)) {
                ModalBaseSmackChat temp = saveUserThreadToDbOnSync(context, isStartOrOneTime, tBody, trackingStatus, displayName, displayImage);
                if (lastMessageGot == null) {
                    lastMessageGot = temp;
                }
            }
        }
        return lastMessageGot;
    }

    /**
     * Parses one message body and stores it. The return value is the parsed message only when
     * isSync is true, the context is non-null, the actor is not an admin and a last user-thread
     * sync time is stored in shared preferences; otherwise it is null. The user row is written for
     * every body that parses and passes the chat-type check, even when the message itself cannot
     * be stored.
     */
    private static ModalBaseSmackChat saveUserThreadToDbOnSync(Context context, boolean isSync, String mCompleteMsgBody, Integer msgTrackingStatusCode, String displayName, String displayImage) {
        ModalBaseSmackChat baseMessageBody = null;

        ModalBaseSmackChat temp = JsonUtils.fromJson(mCompleteMsgBody, ModalBaseSmackChat.class);
        if (temp == null) {
            return baseMessageBody;
        }

        // Unknown types without message text are dropped here, before the user row is touched.
        // Otherwise the body string is rebuilt from the changed object, so the JSON later parsed
        // by createDbRowFromMessageBody carries chat type 1 as well.
        boolean isFromExistingChatType = ChatUtility.isFromExistingChatType(temp);
        if (!isFromExistingChatType) {
            String msg = temp.getMessage();
            if (AppUtils.isEmpty(msg)) {
                return baseMessageBody;
            }
            // unknown chat types are stored as plain text messages
            temp.setChat_type(1);
            mCompleteMsgBody = JsonUtils.toJson(temp);
            if (AppUtils.isEmpty(mCompleteMsgBody)) {
                return baseMessageBody;
            }
        }
        if (temp == null) {
            return baseMessageBody;
        }

        baseMessageBody = temp;

        String message_id = temp.getMessage_id();
        String target_id = temp.getTarget_id();
        String actor_id = temp.getActor_id();
        String message_date = temp.getMessage_date();
        int chatType = temp.getChat_type();

        // Whether the sender is an admin decides two things below. An admin-sent message takes its
        // remote status from the backend tracking code, and it never counts as initial sync.
        boolean isActorAdmin = ChatUtility.isActorAdmin(context, actor_id);
        // The default READ applies to every message not sent by an admin. It also applies to admin
        // messages whose tracking status is null or not one of the listed codes.
        int incrementedRemoteStatus = DBConstants.CHAT_REMOTE_STATUS.READ;
        int greaterSyncId = 1;


        // greaterSyncId becomes 2 only for a sync call that has a context, a non-admin actor and a
        // stored last user-thread sync time; every other case keeps 1. For example, a sync before
        // any sync time is stored saves with 1.
        boolean isInitialSync = (isSync && context != null && !isActorAdmin);
        if (isInitialSync && !AppUtils.isEmpty(SharedPrefUtils.getInstance(context).getValue("CHAT_SYNC_LAST_TIME_USER_THREAD", ""))) {
            greaterSyncId = 2;
        } else {
            // Only the return value is cleared here. The message is still stored below from the
            // fields read into locals above.
            temp = null;
            baseMessageBody = temp;
        }

        if (msgTrackingStatusCode != null) {
            int iTrackConditionBackend = msgTrackingStatusCode;
            // For example, an admin-sent message with tracking code DELIVERED_4 is stored as
            // DELIVERED, and one with SENT_3 as SENT.
            if (isActorAdmin) {
                // map the backend tracking status to the local remote status
                switch (iTrackConditionBackend) {
                    case DBConstants.TRACKING_STATUS.SENT_0:
                    case DBConstants.TRACKING_STATUS.SENT_3:
                    case DBConstants.TRACKING_STATUS.SENT_5:
                        incrementedRemoteStatus = DBConstants.CHAT_REMOTE_STATUS.SENT;
                        break;
                    case DBConstants.TRACKING_STATUS.DELIVERED_1:
                    case DBConstants.TRACKING_STATUS.DELIVERED_4:
                        incrementedRemoteStatus = DBConstants.CHAT_REMOTE_STATUS.DELIVERED;
                        break;
                    case DBConstants.TRACKING_STATUS.READ_2:
                        incrementedRemoteStatus = DBConstants.CHAT_REMOTE_STATUS.READ;
                        break;
                }
            }
        }

        // The user row is saved first, so that the background refresh of its last message
        // (updateLastMsgIdInUserTable) finds it instead of adding a second row for the same user.
        updateUserFromThreadSync(context, isSync, message_id, target_id, actor_id, message_date, displayName, displayImage);

        // Messages without an id are never stored, but the user update above still runs for them.
        if (!AppUtils.isEmpty(message_id)) {
            // The lookup by message id means a message seen again on a later sync gets no new
            // rows. Only its remote status is overwritten, in the else branch.
            DBModalCommunication existingCommunication = DBConnectionHelper.getCommunicationWhereMessageIdIs(message_id);
            if (existingCommunication == null) {
                Model messageRowDb = null;
                // Any exception from parsing or row conversion is swallowed and leaves the row
                // null. Nothing is then saved for that message, but the user row already written
                // stays.
                try {
                    messageRowDb = createDbRowFromMessageBody(chatType, mCompleteMsgBody);
                } catch (Exception e) {
                }
                if (messageRowDb != null) {
                    messageRowDb.save();
                    // Saving assigns the row id. That id, as a string, is what links the
                    // communication row to this message row.
                    String msgRowIdInDb = "" + messageRowDb.getId();
                    Long id = messageRowDb.getId();
                    if (id != null) {
                        // The communication row ties together target, actor, message row id, sync
                        // marker, remote status, chat type, message id and date. It is built only
                        // once the message row has an id.
                        DBModalCommunication communicationObject = DBConnectionHelper.createNewDbCommunicationObject(target_id, actor_id, msgRowIdInDb, true, greaterSyncId, incrementedRemoteStatus, context, chatType, message_id, message_date);
                        if (communicationObject != null) {
                            communicationObject.save();
                            if (communicationObject.getId() != null) {
                                if (!AppUtils.isEmpty(actor_id)) {
                                    // The actor's last-message refresh runs only on sync calls,
                                    // and only once both the message row and the communication row
                                    // have been saved with ids.
                                    if (isSync) {
                                        ChatUtility.updateLastMsgIdInUserTable(actor_id);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // An already stored message keeps its rows, and only its remote status is
                // replaced. For example, an admin message now reported with SENT_0 is set to SENT,
                // whatever status it held before.
                existingCommunication.setRemoteStatus(incrementedRemoteStatus);
                existingCommunication.save();
            }
        }

        return baseMessageBody;
    }

    /**
     * Saves or updates the user row for the other party of the message: the actor when the actor
     * is not the user id stored in shared preferences, otherwise the target. It returns without
     * writing when the stored user id, the target or the actor is empty.
     */
    private static void updateUserFromThreadSync(Context context, boolean isSync, String message_id, String target_id, String actor_id, String message_date, String displayName, String displayImage) {
        String toBeSaveId = null;
        String myUserId = SharedPrefUtils.getUserID(context);
        if (AppUtils.isEmpty(myUserId))
            return;

        if (AppUtils.isEmpty(target_id))
            return;

        if (AppUtils.isEmpty(actor_id))
            return;

        // The comparison ignores case. With stored id "u1", actor "U1" and target "u2", the row
        // saved is for "u2".
        if (!myUserId.equalsIgnoreCase(actor_id)) {
            toBeSaveId = actor_id;
        } else {
            toBeSaveId = target_id;
        }
        if (AppUtils.isEmpty(toBeSaveId))
            return;

        // The builder loads the existing row for this id or starts a new one, so saveOrUpdate
        // below either updates or inserts.
        DbUserBuilder dbUserBuilder = DbUserBuilder.builder(toBeSaveId);
        if (dbUserBuilder != null) {

            dbUserBuilder.isNewUser();
            // On sync, the last message id and time are set only for a user row that has no last
            // message yet. An existing last message is not overwritten here.
            if (isSync && AppUtils.isEmpty(dbUserBuilder.getLastMessageId())) {
                dbUserBuilder.setLastMessageId(message_id);
                dbUserBuilder.setLastMessageTime(message_date);
            }
            // Name and image are overwritten only with non-empty values, so a thread without them
            // keeps what the row already holds.
            if (!AppUtils.isEmpty(displayName))
                dbUserBuilder.setName(displayName);
            if (!AppUtils.isEmpty(displayImage))
                dbUserBuilder.setProfileImageUrl(displayImage);

            dbUserBuilder.saveOrUpdate();
        }
    }

    /**
     * Maps chat types 1, 2, 4, 5, 6, 7, 10, 13 and 14 to their row models. Any other type, or a null
     * body, returns null. Gson parse errors propagate to the caller.
     */
    private static Model createDbRowFromMessageBody(int chatType, String body) {
        Model messageRowDb = null;
        if (body != null) {
            switch (chatType) {
                case 1:
                    ModalSmackChatText textBody = JsonUtils.getGson().fromJson(body, ModalSmackChatText.class);
                    if (textBody != null) {
                        messageRowDb = textBody.toDbTextRow();
                    }
                    break;
                case 2:
                    ModalSmackChatLocation locationBody = JsonUtils.getGson().fromJson(body, ModalSmackChatLocation.class);
                    if (locationBody != null) {
                        messageRowDb = locationBody.toDbLocationRow();
                    }
                    break;
                case 10:
                    ModalSmackChatAdress locationTwoBody = JsonUtils.getGson().fromJson(body, ModalSmackChatAdress.class);
                    if (locationTwoBody != null) {
                        messageRowDb = locationTwoBody.toDbAddressRow();
                    }
                    break;
                case 4:
                    ModalSmackChatMobile contactBody = JsonUtils.getGson().fromJson(body, ModalSmackChatMobile.class);
                    if (contactBody != null) {
                        messageRowDb = contactBody.toDbContactRow();
                    }
                    break;
                case 5:
                    ModalSmackChatMedia mediaBody = JsonUtils.getGson().fromJson(body, ModalSmackChatMedia.class);
                    if (mediaBody != null) {
                        messageRowDb = mediaBody.toDbMediaRow();
                    }
                    break;
                case 6:
                    ModalSmackChatProduct productBody = JsonUtils.getGson().fromJson(body, ModalSmackChatProduct.class);
                    if (productBody != null) {
                        messageRowDb = productBody.toDbProductRow();
                    }
                    break;
                case 7:
                    ModalSmackChatOrder productBodyNew = JsonUtils.getGson().fromJson(body, ModalSmackChatOrder.class);
                    if (productBodyNew != null) {
                        messageRowDb = productBodyNew.toDbOrderRow();
                    }
                    break;
                case 13:
                    ModalSmackChatShop shopBody = JsonUtils.getGson().fromJson(body, ModalSmackChatShop.class);
                    if (shopBody != null) {
                        messageRowDb = shopBody.toDbShopRow();
                    }
                    break;
                case 14:
                    ModalSmackChatCoupon couponBody = JsonUtils.fromJson(body, ModalSmackChatCoupon.class);
                    if (couponBody != null) {
                        messageRowDb = couponBody.toCouponRow();
                    }
                    break;
            }
        }
        // The returned row is not yet saved. The caller saves it and uses its id for the
        // communication row.
        return messageRowDb;
    }
}
