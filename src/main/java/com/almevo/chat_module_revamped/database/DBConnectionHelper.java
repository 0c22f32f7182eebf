/*
 * Stores and reads every chat message, inbox row and push notification, and mostly passes queries
 * straight through to DBSqls. Outgoing messages get an unsaved row from
 * createCommunicationObjForDbUserSender; a row never sent is rebuilt into a stanza body by
 * getSmackObjecTosendFromCommunication. Incoming XMPP messages go through
 * receivedAnOriginalMessage: the body is parsed, saved as a payload row plus a communication row,
 * the sender's inbox row is updated, and then the open chat screen or a notification is told.
 * Delivery and read receipts pass through updateRemoteStatus, which only moves a sent message's
 * status forward. Receipts and received messages run in synchronized static methods that share the
 * class lock.
 */
package com.almevo.chat_module_revamped.database;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.NotificationManagerAlmevo;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.ModalUserAndLastMessageAndUnreadCount;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalAddress;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalContact;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCoupon;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalLocation;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalMedia;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalOrders;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalProduct;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalShop;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalTextMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;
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
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.chat_module_revamped.utils.DbUserBuilder;
import com.almevo.chating_module.smackChat.modalandother.ReadReceipt;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * The one door to the local chat database: the queries of DBSqls, the rows a sent or received
 * message makes, the receipts that move a message's remote status, and the stored push
 * notifications. Every chat table is an ActiveAndroid model opened by ApplicationAlmevo.
 */
public class DBConnectionHelper {

    /**
     * Page size of getNotifications.
     */
    private static final int NOTIFICATION_LIMIT = 20;

    /**
     * The tables clearAllDB empties in this order; a chat table left out of this list keeps its
     * rows after sign-out.
     */
    private static final Class[] CHAT_TABLES = {DBModalCommunication.class, DBModalUser.class,
            DBModalTextMessage.class, DBModalMedia.class, DBModalLocation.class, DBModalContact.class,
            DBModalProduct.class, DBModalAddress.class, DBModalOrders.class, DBModalShop.class,
            DBModalCoupon.class, DBModalNotifications.class};

    public static DBModalUser getUser(String userId) {
        return DBSqls.getUser(userId);
    }

    /**
     * offset and limit page the list; nameFilter is passed to DBSqls unchanged.
     */
    public static List<DBModalUser> getAllChatedUsers(int offset, int limit, String nameFilter) {
        return DBSqls.getAllChatedUsers(offset, limit, nameFilter);
    }

    public static DBModalCommunication getCommunicationObjWithSessionId(String sessionId) {
        return DBSqls.getCommunicationObjWithSessionId(sessionId);
    }

    public static DBModalCommunication getCommunicationWhereMessageIdIs(String messageId) {
        return DBSqls.getCommunicationWhereMessageIdIs(messageId);
    }

    public static List<DBModalCommunication> getCommunicationInIds(String messageIds) {
        return DBSqls.getCommunicationInIds(messageIds);
    }

    public static List<DBModalCommunication> getAllCommunicationMessages(String sessionId, int offset) {
        return DBSqls.getAllCommunicationMessages(sessionId, offset);
    }

    /**
     * Unlike most pass-throughs here, this one is wrapped in nonNull, so callers can loop over the
     * result without a null check.
     */
    public static List<DBModalCommunication> getAllUnreadMessages(String targetId) {
        return nonNull(DBSqls.getAllUnreadMessages(targetId));
    }

    public static List<DBModalCommunication> getAllUnseenMessages(String targetId) {
        return DBSqls.getAllUnseenMessages(targetId);
    }

    public static List<DBModalCommunication> getAllUnsentMessages(String loggedInUserId) {
        return DBSqls.getAllUnsentMessages(loggedInUserId);
    }

    public static DBModalLocation getLocation(String latitude, String longitude) {
        return DBSqls.getLocation(latitude, longitude);
    }

    public static DBModalContact getContact(String number) {
        return DBSqls.getContact(number);
    }

    public static DBModalTextMessage getTextMessageWhereTextIs(String encodedText) {
        return DBSqls.getTextMessageWhereTextIs(encodedText);
    }

    public static List<DBModalProduct> getRecentSharedProducts(String loggedInUserId) {
        return DBSqls.getRecentSharedProducts(loggedInUserId);
    }

    public static int getTotalMessageCount(String sessionId) {
        return DBSqls.getTotalMessageCount(sessionId);
    }

    public static boolean clearChatLocally(String sessionId) {
        return DBSqls.clearChatLocally(sessionId);
    }

    /**
     * An unknown user counts as not blocked; only the TRUE constant counts as blocked.
     */
    public static boolean getIsUserBlocked(String userId) {
        DBModalUser user = DBSqls.getUser(userId);
        return user != null && user.getIsUserBlocked() == DBConstants.CHAT_BOOLEAN.TRUE;
    }

    /**
     * The newest active message of the conversation with userId, or null.
     */
    private static DBModalCommunication getLatestMessage(String userId) {
        // Inactive rows are skipped. primary_id breaks ties between messages with the same
        // message_date, so the one inserted last wins; for rows made by
        // createCommunicationObjForDbUserSender the yyyy-MM-dd HH:mm:ss text sorts in time order.
        return DBSqls.queryExecuteSingle(DBSqls.getDbSelectFrom(DBModalCommunication.class)
                .where("sessionid = ? AND is_active = 1", userId).orderBy("message_date DESC, primary_id DESC"));
    }

    /**
     * Null when the conversation has no active message.
     */
    public static String getLatestMessageId(String userId) {
        DBModalCommunication latest = getLatestMessage(userId);
        return latest != null ? latest.getMessageId() : null;
    }

    public static String getLatestMessageTime(String userId) {
        DBModalCommunication latest = getLatestMessage(userId);
        return latest != null ? latest.getMessageDate() : null;
    }

    /**
     * The photos of the conversation with targetId, oldest first, as the full-screen viewer pages
     * them.
     */
    public static List<ModalSuperChatMessage> getAllMedia(String targetId) {
        List<ModalSuperChatMessage> media = new ArrayList<>();
        // The chat type is written into the SQL text and the session id is bound as a parameter;
        // ascending order puts the first photo at index 0 for the viewer.
        List<DBModalCommunication> rows = DBSqls.queryExecuteList(DBSqls.getDbSelectFrom(DBModalCommunication.class)
                .where("sessionid = ? AND is_active = 1 AND chat_type = " + DBConstants.CHAT_TYPE.SHARE_MEDIA, targetId)
                .orderBy("message_date ASC"));
        // nonNull turns a null query result into an empty list.
        for (DBModalCommunication row : nonNull(rows)) {
            media.add(createSuperChatMessageObject(row));
        }
        return media;
    }

    /**
     * One row per conversation that holds unread messages.
     */
    public static List<DBModalCommunication> getAllUserHavingUnreadMessage() {
        // GROUP BY sessionid keeps one row per conversation; for example, five unread rows in two
        // conversations give two rows, and which row of each group comes back is up to SQLite.
        return nonNull(DBSqls.<DBModalCommunication>queryExecuteList(DBSqls.getDbSelectFrom(DBModalCommunication.class)
                .where("local_status = ? AND is_active = 1", DBConstants.CHAT_LOCAL_STATUS.UNREAD).groupBy("sessionid")));
    }

    /**
     * The summary line of the chat notification: "1 new message", "3 new messages", or "5
     * messages from 2 chats" when more than one conversation is unread.
     */
    public static String getAllUnreadMessageString() {
        // Every active unread row is counted, across all conversations.
        List<DBModalCommunication> unread = nonNull(DBSqls.<DBModalCommunication>queryExecuteList(DBSqls.getDbSelectFrom(DBModalCommunication.class)
                .where("local_status = ? AND is_active = 1", DBConstants.CHAT_LOCAL_STATUS.UNREAD)));
        Set<String> chats = new HashSet<>();
        for (DBModalCommunication row : unread) {
            chats.add(row.getSessionId());
        }
        int count = unread.size();
        // Example: three unread rows all in conversation A give one chat, so "3 new messages";
        // rows in A and B give "3 messages from 2 chats"; no unread rows give "0 new messages".
        if (chats.size() > 1) {
            return count + " messages from " + chats.size() + " chats";
        }
        return count + (count == 1 ? " new message" : " new messages");
    }

    /**
     * A new, unsaved row for a message the signed-in user sends to target: a fresh message id, the
     * current time, status sending, read locally.
     */
    public static DBModalCommunication createCommunicationObjForDbUserSender(String target, Model payloadRow, Context context, int chatType) {
        // payloadRow must already be saved so getId() holds its primary key; metaDataId is that
        // key as text.
        String actor = SharedPrefUtils.getUserID(context);
        // Locale.US keeps the date digits ASCII on any device. messageDeliverToServerConfirmation
        // finds rows by the acknowledged stanza id, so this UUID is what a server ack has to
        // match.
        return createNewDbCommunicationObject(target, actor, "" + payloadRow.getId(), true,
                DBConstants.CHAT_LOCAL_STATUS.READ, DBConstants.CHAT_REMOTE_STATUS.SENDING, context, chatType,
                UUID.randomUUID().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    /**
     * A new, unsaved row. The conversation (sessionid) is the other user: the target when the
     * signed-in user is the actor, the actor otherwise.
     */
    public static DBModalCommunication createNewDbCommunicationObject(String target, String actor, String metaDataId, boolean isActive,
                                                                      int localStatus, int remoteStatus, Context context, int chatType,
                                                                      String messageId, String messageDate) {
        DBModalCommunication row = new DBModalCommunication();
        row.setTargetId(target);
        row.setActorId(actor);
        row.setMetaDataId(metaDataId);
        // The flag is stored as a CHAT_BOOLEAN int; the queries here filter on is_active = 1.
        row.setIsActive(isActive ? DBConstants.CHAT_BOOLEAN.TRUE : DBConstants.CHAT_BOOLEAN.FALSE);
        row.setLocalStatus(localStatus);
        row.setRemoteStatus(remoteStatus);
        row.setChatType(chatType);
        row.setMessageId(messageId);
        row.setMessageDate(messageDate);
        // Both directions map to one conversation key. Example: when isActorAdmin holds for u1 and
        // u1 sends to u9, the sessionid is the target u9; when u9 sends to u1, the actor u9
        // becomes the sessionid.
        row.setSessionId(ChatUtility.isActorAdmin(context, actor) ? target : actor);
        return row;
    }

    /**
     * The message as the thread shows it: the row, its payload row and the other user.
     */
    public static ModalSuperChatMessage createSuperChatMessageObject(DBModalCommunication row) {
        ModalSuperChatMessage message = new ModalSuperChatMessage();
        message.setRowCommunication(row);
        // The user row is keyed by sessionid, the other party; it is null when that user was never
        // stored.
        message.setRowUser(DBSqls.getUser(row.getSessionId()));
        String meta = row.getMetaDataId();
        // metaDataId is the primary key of the payload row, in the table this chat type picks; a
        // type not listed leaves every payload field null.
        switch (row.getChatType()) {
            case DBConstants.CHAT_TYPE.TEXT_MESSAGE:
                message.setRowText(DBSqls.<DBModalTextMessage>getDbObjectFromMetaDataId(DBModalTextMessage.class, meta));
                break;
            case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:
                message.setRowLocation(DBSqls.<DBModalLocation>getDbObjectFromMetaDataId(DBModalLocation.class, meta));
                break;
            case DBConstants.CHAT_TYPE.SHARE_PHONE:
                message.setRowContact(DBSqls.<DBModalContact>getDbObjectFromMetaDataId(DBModalContact.class, meta));
                break;
            case DBConstants.CHAT_TYPE.SHARE_MEDIA:
                message.setRowMedia(DBSqls.<DBModalMedia>getDbObjectFromMetaDataId(DBModalMedia.class, meta));
                break;
            case DBConstants.CHAT_TYPE.SHARE_PRODUCT:
                message.setRowProduct(DBSqls.<DBModalProduct>getDbObjectFromMetaDataId(DBModalProduct.class, meta));
                break;
            case DBConstants.CHAT_TYPE.ORDER:
                message.setRowOrder(DBSqls.<DBModalOrders>getDbObjectFromMetaDataId(DBModalOrders.class, meta));
                break;
            case DBConstants.CHAT_TYPE.ADDRESS:
                message.setRowAddress(DBSqls.<DBModalAddress>getDbObjectFromMetaDataId(DBModalAddress.class, meta));
                break;
            case DBConstants.CHAT_TYPE.SHOP:
                message.setRowShop(DBSqls.<DBModalShop>getDbObjectFromMetaDataId(DBModalShop.class, meta));
                break;
            case DBConstants.CHAT_TYPE.COUPON:
                message.setRowCoupon(DBSqls.<DBModalCoupon>getDbObjectFromMetaDataId(DBModalCoupon.class, meta));
                break;
        }
        return message;
    }

    /**
     * One inbox row: the user, the unread count and the text of the last message.
     */
    public static ModalUserAndLastMessageAndUnreadCount setUpLastMessageAndUnreadCount(DBModalUser user) {
        ModalUserAndLastMessageAndUnreadCount row = new ModalUserAndLastMessageAndUnreadCount();
        row.setUserId(user.getUser_id());
        row.setUserName(user.getName());
        row.setUserImage(user.getProfileImageUrl());
        row.setLastMessageTime(user.getLastMessageTime());
        // A null list from DBSqls counts as zero unread.
        List<DBModalCommunication> unread = DBSqls.getUnreadMessageList(user);
        row.setUnReadCount(unread != null ? unread.size() : 0);
        // Only an active message is shown; if the last message is inactive or missing, the row
        // keeps no actor and no preview text.
        DBModalCommunication last = DBSqls.getCommunicationObjIsActiveOnly(user.getLastMessageId());
        if (last != null) {
            row.setActorId(last.getActorId());
            ModalSuperChatMessage message = createSuperChatMessageObject(last);
            // Text is stored Base64-encoded and decoded for the preview. A product gets a fixed
            // label plus its name, image and price. Other types get sharedLabel, which is null for
            // a type it does not list.
            switch (last.getChatType()) {
                case DBConstants.CHAT_TYPE.TEXT_MESSAGE:
                    if (message.getRowText() != null) {
                        row.setLastMessageText(CommonUtils.decodeBase64(message.getRowText().getEncodedMessage()));
                    }
                    break;
                case DBConstants.CHAT_TYPE.SHARE_PRODUCT:
                    row.setLastMessageText("Product");
                    DBModalProduct product = message.getRowProduct();
                    if (product != null) {
                        row.setProductInfo(new ModalUserAndLastMessageAndUnreadCount.ProductInfo(product.getName(), product.getImage(), product.getPrice()));
                    }
                    break;
                default:
                    row.setLastMessageText(sharedLabel(last.getChatType()));
                    break;
            }
        }
        return row;
    }

    /**
     * Preview text of a non-text message; TEXT_MESSAGE, SHARE_PRODUCT and unknown types fall
     * through to null.
     */
    private static String sharedLabel(int chatType) {
        switch (chatType) {
            case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:
                return "Shared Location";
            case DBConstants.CHAT_TYPE.SHARE_PHONE:
                return "Shared Contact";
            case DBConstants.CHAT_TYPE.SHARE_MEDIA:
                return "Shared Photo";
            case DBConstants.CHAT_TYPE.ORDER:
                return "Shared Order";
            case DBConstants.CHAT_TYPE.ADDRESS:
                return "Shared Address";
            case DBConstants.CHAT_TYPE.SHOP:
                return "Shared Shop";
            case DBConstants.CHAT_TYPE.COUPON:
                return ChatUtility.SHARED_COUPON;
        }
        return null;
    }

    /**
     * The stanza body for a stored message that was never sent: the same message id and date,
     * the payload read back from its row. Null when the payload row is gone or the type is not
     * one the app sends.
     */
    public static ModalBaseSmackChat getSmackObjecTosendFromCommunication(String actor, String target, String userName, DBModalCommunication row) {
        ModalSuperChatMessage m = createSuperChatMessageObject(row);
        int type = row.getChatType();
        // The stored message id and date are reused, so a resent message keeps its id and later
        // receipts still find this row.
        String id = row.getMessageId();
        String date = row.getMessageDate();
        switch (type) {
            case DBConstants.CHAT_TYPE.TEXT_MESSAGE:
                return m.getRowText() == null ? null : ModalSmackChatText.create(actor, target, type, userName, m.getRowText().getEncodedMessage(), id, date);
            case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:
                return m.getRowLocation() == null ? null : ModalSmackChatLocation.create(actor, target, type, userName, m.getRowLocation().getLatitude(), m.getRowLocation().getLongitude(), id, date);
            case DBConstants.CHAT_TYPE.SHARE_PHONE:
                return m.getRowContact() == null ? null : ModalSmackChatMobile.create(actor, target, type, userName, m.getRowContact().getContactNumber(), id, date);
            case DBConstants.CHAT_TYPE.SHARE_MEDIA:
                return m.getRowMedia() == null ? null : ModalSmackChatMedia.create(actor, target, type, userName, m.getRowMedia().getMediaUrl(), id, date);
            case DBConstants.CHAT_TYPE.SHARE_PRODUCT:
                DBModalProduct p = m.getRowProduct();
                return p == null ? null : ModalSmackChatProduct.create(actor, target, type, userName, p.getProduct_id(), p.getName(), p.getImage(), p.getPrice(), p.getUserID(), id, date);
            case DBConstants.CHAT_TYPE.ADDRESS:
                DBModalAddress a = m.getRowAddress();
                return a == null ? null : ModalSmackChatAdress.create(actor, target, type, userName, a.getName(), a.getStreet(), a.getCity(), a.getState(), a.getPin(), a.getPhone(), id, date);
            case DBConstants.CHAT_TYPE.SHOP:
                DBModalShop s = m.getRowShop();
                return s == null ? null : ModalSmackChatShop.create(actor, target, type, userName, s.getShopProfileId(), id, date, s.getShopName(), s.getShopUserName(), s.getShopImage(), s.getAvrageRating(), s.getFollowerCount(), s.getProductsCount(), s.getShopCollage());
            case DBConstants.CHAT_TYPE.COUPON:
                DBModalCoupon c = m.getRowCoupon();
                // A null or non-1 isOnlineOrderOnly becomes false; only 1 becomes true.
                return c == null ? null : ModalSmackChatCoupon.create(actor, target, type, userName, c.getCouponId(), c.getCouponCode(), c.getAction(), c.getActionValue(), c.getType(), c.getShopName(), c.getProductDetails(), c.getTextDiscountValue(), c.getIsOnlineOrderOnly() != null && c.getIsOnlineOrderOnly() == 1, id, date);
        }
        return null;
    }

    /**
     * The payload row of a received message body, by its chat type; null for a type the app does
     * not store.
     */
    private static Model createPayloadRow(int chatType, String body) {
        // Each type's JSON body is parsed into its stanza model, which builds the matching unsaved
        // table row.
        switch (chatType) {
            case DBConstants.CHAT_TYPE.TEXT_MESSAGE:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatText.class).toDbTextRow();
            case DBConstants.CHAT_TYPE.LOCATION_MESSAGE:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatLocation.class).toDbLocationRow();
            case DBConstants.CHAT_TYPE.SHARE_PHONE:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatMobile.class).toDbContactRow();
            case DBConstants.CHAT_TYPE.SHARE_MEDIA:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatMedia.class).toDbMediaRow();
            case DBConstants.CHAT_TYPE.SHARE_PRODUCT:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatProduct.class).toDbProductRow();
            case DBConstants.CHAT_TYPE.ORDER:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatOrder.class).toDbOrderRow();
            case DBConstants.CHAT_TYPE.ADDRESS:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatAdress.class).toDbAddressRow();
            case DBConstants.CHAT_TYPE.SHOP:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatShop.class).toDbShopRow();
            case DBConstants.CHAT_TYPE.COUPON:
                return JsonUtils.getGson().fromJson(body, ModalSmackChatCoupon.class).toCouponRow();
        }
        return null;
    }

    /**
     * A chat message from another user arrived over XMPP: store it (once per message id) as
     * delivered and unread, update the sender's inbox row, then hand it to the open thread of that
     * sender, or else notify and refresh the inbox.
     */
    public static synchronized void receivedAnOriginalMessage(Message message, Context context) {
        // A body that does not parse into the base model is dropped.
        ModalBaseSmackChat base = JsonUtils.fromJson(message.getBody(), ModalBaseSmackChat.class);
        if (base == null) {
            return;
        }
        // changeToTextMessage returns null when there is nothing to show, and the message is
        // dropped. Otherwise the base is re-parsed, so chat type, ids and date come from the
        // rewritten body.
        if (!ChatUtility.isFromExistingChatType(base)) {
            // an unknown type that carries a text is shown as a text message
            message = ChatUtility.changeToTextMessage(message);
            if (message == null) {
                return;
            }
            base = JsonUtils.fromJson(message.getBody(), ModalBaseSmackChat.class);
        }
        // Read after any rewrite, so the payload parse and the notification use the text form.
        String body = message.getBody();
        // Deduplication: a message id already in the table, such as a redelivered message, is
        // ignored, and so is a missing id. The method is synchronized, so two threads with the
        // same id cannot both pass this check.
        if (AppUtils.isEmpty(base.getMessage_id()) || getCommunicationWhereMessageIdIs(base.getMessage_id()) != null) {
            return;
        }
        Model payload = createPayloadRow(base.getChat_type(), body);
        if (payload == null) {
            return;
        }
        // Saved first so that payload.getId() exists for the row's metaDataId.
        payload.save();
        DBModalCommunication row = createNewDbCommunicationObject(base.getTarget_id(), base.getActor_id(), "" + payload.getId(), true,
                DBConstants.CHAT_LOCAL_STATUS.UNREAD, DBConstants.CHAT_REMOTE_STATUS.DELIVERED, context, base.getChat_type(),
                base.getMessage_id(), base.getMessage_date());
        row.save();

        DbUserBuilder user = DbUserBuilder.builder(row.getSessionId());
        // The name from the message is only written for a user not yet stored, so an existing
        // stored name is kept.
        if (user.isNewUser() && !AppUtils.isEmpty(base.getUser_name())) {
            user.setName(base.getUser_name());
        }
        // setUpLastMessageAndUnreadCount later reads this id to build the inbox preview.
        user.setLastMessageId(base.getMessage_id());
        user.setLastMessageTime(base.getMessage_date());
        user.saveOrUpdate();

        ApplicationAlmevo app = application(context);
        ActivityChat4 chat = app != null ? app.getInstanceOfChatActivity() : null;
        // Only when the open thread belongs to this sender is the message handed to it, and then
        // no notification is posted; in every other case the user is notified and the inbox count
        // refreshes.
        if (chat != null && row.getSessionId().equals(chat.getCurrentTargetUserId())) {
            chat.receivedMessage(createSuperChatMessageObject(row));
        } else {
            NotificationManagerAlmevo.chatNotifications(context, base, body);
            FragmentChatUserListing inbox = app != null ? app.getFragmentChatUsersList() : null;
            if (inbox != null) {
                inbox.updateCount();
            }
        }
    }

    /**
     * The other user read the message: its tick turns to read.
     */
    public static void updateMessageSeen(ReadReceipt readReceipt, Context context) {
        // Only the message id of the receipt is used.
        updateRemoteStatus(readReceipt.getMessageId(), DBConstants.CHAT_REMOTE_STATUS.READ, context);
    }

    /**
     * The other user's client received the message (XEP-0184 receipt).
     */
    public static void messageDeliverToClientConfirmation(String fromJid, String toJid, String receiptId, Stanza receipt, Context context) {
        // Only receiptId is used; the JIDs and the receipt stanza are not read.
        updateRemoteStatus(receiptId, DBConstants.CHAT_REMOTE_STATUS.DELIVERED, context);
    }

    /**
     * The server acknowledged the stanza (stream management): a message still sending is sent. Checked under the
     * same lock as the receipts' update, since a receipt handled on another thread may come first.
     */
    public static synchronized void messageDeliverToServerConfirmation(Stanza packet, Context context) {
        DBModalCommunication row = getCommunicationWhereMessageIdIs(packet.getStanzaId());
        // Only a row still below SENT is raised; a row already at or past SENT, for example moved
        // by a receipt that beat the ack, is left alone.
        if (row != null && row.getRemoteStatus() != null && row.getRemoteStatus() < DBConstants.CHAT_REMOTE_STATUS.SENT) {
            updateRemoteStatus(packet.getStanzaId(), DBConstants.CHAT_REMOTE_STATUS.SENT, context);
        }
    }

    /**
     * Synchronized static, so it shares the class lock with receivedAnOriginalMessage and
     * messageDeliverToServerConfirmation.
     */
    private static synchronized void updateRemoteStatus(String messageId, int remoteStatus, Context context) {
        DBModalCommunication row = getCommunicationWhereMessageIdIs(messageId);
        // Only messages whose actor passes isActorAdmin get status changes; a receipt for a
        // message from the other user is ignored.
        if (row == null || !ChatUtility.isActorAdmin(context, row.getActorId())) {
            return;
        }
        // Status never moves back: a late or repeated receipt at or below the stored status leaves
        // the row and the UI untouched.
        if (row.getRemoteStatus() != null && row.getRemoteStatus() >= remoteStatus) {
            return;
        }
        row.setRemoteStatus(remoteStatus);
        row.save();
        ApplicationAlmevo app = application(context);
        ActivityChat4 chat = app != null ? app.getInstanceOfChatActivity() : null;
        // The open chat screen is told by message id whatever conversation it shows; with no
        // screen registered, only the database changes.
        if (chat != null) {
            chat.updateRemoteStatus(messageId, row.getRemoteStatus());
        }
    }

    /**
     * Uses the context's application object when it is ApplicationAlmevo, or else the static
     * instance set in its onCreate.
     */
    private static ApplicationAlmevo application(Context context) {
        if (context != null && context.getApplicationContext() instanceof ApplicationAlmevo) {
            return (ApplicationAlmevo) context.getApplicationContext();
        }
        return ApplicationAlmevo.getInstance();
    }

    /**
     * Sign-out: every chat table and the stored notifications are emptied.
     */
    public static void clearAllDB() {
        // A Delete with no where clause removes every row of the table.
        for (Class table : CHAT_TABLES) {
            new Delete().from(table).execute();
        }
    }

    /**
     * A page of stored notifications with a text, newest first, from offset.
     */
    public static List<DBModalNotifications> getNotifications(int offset) {
        // Rows whose message is null or empty are skipped. Pages are NOTIFICATION_LIMIT rows long:
        // offset 0 gives the 20 highest primary ids, offset 20 the next 20.
        return nonNull(DBSqls.<DBModalNotifications>queryExecuteList(DBSqls.getDbSelectFrom(DBModalNotifications.class)
                .where(DBSqls.getClauseNotNullAndEmpty("message")).orderBy("primary_id DESC")
                .limit(NOTIFICATION_LIMIT).offset(offset)));
    }

    /**
     * The notifications still shown as action cards on the feed, newest first.
     */
    public static List<DBModalNotifications> getNotificationActions() {
        // Every action row comes back, with no paging.
        return nonNull(DBSqls.<DBModalNotifications>queryExecuteList(DBSqls.getDbSelectFrom(DBModalNotifications.class)
                .where("isAction = 1").orderBy("primary_id DESC")));
    }

    /**
     * The card of that notification was dealt with: it is no longer an action card.
     */
    public static void updateNotification(Long id, Context context) {
        // The id is looked up as text, in the same way a metaDataId is.
        DBModalNotifications row = DBSqls.getDbObjectFromMetaDataId(DBModalNotifications.class, "" + id);
        if (row != null) {
            row.setNotificationIsAction(0);
            row.save();
        }
    }

    /**
     * The notifications with that deep link were opened.
     */
    public static void updateNotificationRead(String deepLink) {
        // Every row with that deep link is marked read, not just the first.
        List<DBModalNotifications> rows = DBSqls.queryExecuteList(DBSqls.getDbSelectFrom(DBModalNotifications.class)
                .where("deeplink = ?", deepLink));
        for (DBModalNotifications row : nonNull(rows)) {
            row.setNotification_is_read(1);
            row.save();
        }
    }

    /**
     * Callers get an empty list in place of null.
     */
    private static <T> List<T> nonNull(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }
}
