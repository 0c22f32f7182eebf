/*
 * Groups static helpers for the chat screens. They identify messages sent by the local user, build
 * the conversation list with last message and unread count, and set avatar and grouping flags on
 * consecutive messages. They also convert time units, turn HTML links into spans, force message
 * bodies to a fixed chat type, refresh a user's last-message fields, size Cloudinary thumbnail
 * URLs and manage the stored XMPP password. State lives in shared preferences and the local
 * database, reached through SharedPrefUtils, DBConnectionHelper and DbUserBuilder. The password
 * methods are synchronized on the class, so their reads and writes of the stored password do not
 * interleave.
 */
package com.almevo.chat_module_revamped.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.ModalChatMainuplation;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.ModalUserAndLastMessageAndUnreadCount;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

public class ChatUtility {

    public static final String SHARED_COUPON = "Shared Coupon";

    /**
     * Returns false instead of throwing when reading the actor id fails, for example for a null
     * communication row.
     */
    public static boolean is_admin_sender(Context context, DBModalCommunication dbModalCommunication) {
        boolean b = false;
        try {
            String actorId = dbModalCommunication.getActorId();
            b = isActorAdmin(context, actorId);
        }catch (Exception e){

        }
        return b;
    }

    public static boolean isActorAdmin(Context context, String actorId) {
        // True only when actorId equals the id stored under USERID, ignoring case; a null actorId
        // compares as false.
        String UserId = SharedPrefUtils.getInstance(context).getValue("USERID", "");
        boolean is_admin_message = false;
        try {
            is_admin_message = (UserId.equalsIgnoreCase(actorId));
        }catch (Exception e){

        }
        return is_admin_message;
    }

    /**
     * The query goes to the database lookup and is also re-applied here as a case-insensitive
     * substring match on the name, so users with an empty name are dropped whenever a query is
     * given. Null users and users whose summary cannot be built are skipped; with an empty query
     * every user in the startIndex/limit page is kept.
     */
    public static List<ModalUserAndLastMessageAndUnreadCount> getUserLastMessageUnreadCountList(String query,int startIndex, int limit) {
        List<ModalUserAndLastMessageAndUnreadCount> modalUserAndLastMessageAndUnreadCounts  = new ArrayList<>();
        List<DBModalUser> allUserList = DBConnectionHelper.getAllChatedUsers(startIndex, limit, query);
        if (!AppUtils.isListEmpty(allUserList)) {
            for (DBModalUser dbModalUser : allUserList) {
                if (dbModalUser != null) {
                    if (!AppUtils.isEmpty(query)) {
                        String name = dbModalUser.getName();
                        if(!AppUtils.isEmpty(name)) {
                            if (name.toLowerCase().contains(query.toLowerCase())) {
                                ModalUserAndLastMessageAndUnreadCount lastMessageAndUnreadCount = DBConnectionHelper.setUpLastMessageAndUnreadCount(dbModalUser);
                                if (lastMessageAndUnreadCount != null) {
                                    modalUserAndLastMessageAndUnreadCounts.add(lastMessageAndUnreadCount);
                                }
                            }
                        }
                    } else {
                        ModalUserAndLastMessageAndUnreadCount lastMessageAndUnreadCount = DBConnectionHelper.setUpLastMessageAndUnreadCount(dbModalUser);
                        if (lastMessageAndUnreadCount != null) {
                            modalUserAndLastMessageAndUnreadCounts.add(lastMessageAndUnreadCount);
                        }
                    }
                }
            }
        }
        return modalUserAndLastMessageAndUnreadCounts;
    }

    public static void sendSmackFlow() {

    }

    /**
     * Walks the messages from index 0 and stops at the first null entry or the first message sent
     * by the local user, attaching a fresh ModalChatMainuplation to each one before that. The
     * first entry gets both the avatar and the group flag. Later entries copy the group flag from
     * their predecessor and hide the avatar when that flag is set. When the predecessor has no
     * manipulation object, the current entry is flagged and the whole method returns.
     */
    public static void manuplateChatObject(Context context, ArrayList<ModalSuperChatMessage> modalSuperChatMessages) {
        for (int i = 0; i < modalSuperChatMessages.size(); i++) {
            ModalSuperChatMessage modalSuperChatMessage = modalSuperChatMessages.get(i);
            if (modalSuperChatMessage != null) {
                DBModalCommunication dbModalCommunication = modalSuperChatMessage.getRowCommunication();
                boolean is_admin_message = is_admin_sender(context, dbModalCommunication);
                if (!is_admin_message) {
                    ModalChatMainuplation mainuplationObject = new ModalChatMainuplation();
                    modalSuperChatMessage.setManuplationObject(mainuplationObject);
                    if (i == 0) {
                        mainuplationObject.setUserImageNeeded(true);
                        mainuplationObject.setSameMessageGroup(true);
                    } else {
                        // Depends on the previous entry having been handled earlier in this same
                        // loop, so the list order decides the grouping.
                        ModalSuperChatMessage previousSuperChatMessage = modalSuperChatMessages.get(i - 1);
                        if (previousSuperChatMessage != null) {
                            ModalChatMainuplation previousMainuplationObject = previousSuperChatMessage.getManuplationObject();
                            if (previousMainuplationObject != null) {
                                boolean isAbove = previousMainuplationObject.isSameMessageGroup();
                                if (isAbove) {
                                    mainuplationObject.setUserImageNeeded(false);
                                    mainuplationObject.setSameMessageGroup(isAbove);
                                }
                            } else {
                                mainuplationObject.setUserImageNeeded(true);
                                mainuplationObject.setSameMessageGroup(true);
                                return;
                            }
                        } else {
                            mainuplationObject.setUserImageNeeded(true);
                            mainuplationObject.setSameMessageGroup(true);
                        }
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }

    }

    public static long getMilisec(int minute) {
        // Casting before multiplying keeps the arithmetic in long; e.g. 5 minutes gives 300000.
        return ((long) minute * 60 * 1000);
    }

    public static long getMilisecForDay(int day) {
        // In int arithmetic this would overflow beyond 24 days; e.g. 1 day gives 86400000 and 30
        // days gives 2592000000.
        return ((long) day * 24 * 60 * 60 * 1000);
    }

    /**
     * Replaces the URLSpan with a ClickableSpan over the same start, end and flags; the new
     * onClick has an empty body, so a tap no longer runs the URLSpan default of opening the link.
     */
    public static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
            }
        };
        // The new span is added first, using positions read while the URLSpan was still attached;
        // after removal, getSpanStart would return -1.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public static void setTextViewHTML(TextView text, String html) {
        // Html.fromHtml turns anchor tags into URLSpans, and the loop below swaps each of them in
        // turn.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(Html.fromHtml(html));
        URLSpan[] urls = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // LinkMovementMethod is what passes touch events to the ClickableSpans; without it the
        // spans would not react.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * True for every recognised type except NOT_EXIST; an unrecognised code triggers no callback
     * and leaves the result false. The one-element array lets the anonymous callbacks write a
     * result back, since captured locals must be effectively final.
     */
    public static boolean isFromExistingChatType(ModalBaseSmackChat baseSmackChat) {
        int chat_type = baseSmackChat.getChat_type();
        final boolean[] specificType = {false};
        ChatMessageTypeUtils.workWithDifferentChatType(chat_type,new ChatMessageTypeUtils.chatTypes() {

            @Override
            public void typeText() {
                specificType[0] = true;
            }

            @Override
            public void typeLocation() {
                specificType[0] = true;
            }

            @Override
            public void typePhone() {
                specificType[0] = true;
            }

            @Override
            public void typeMedia() {
                specificType[0] = true;
            }

            @Override
            public void typeProduct() {
                specificType[0] = true;
            }

            @Override
            public void typeOrder() {
                specificType[0] = true;
            }

            @Override
            public void typeAddress() {
                specificType[0] = true;
            }

            @Override
            public void typeShop() {
                specificType[0] = true;
            }

            @Override
            public void typeNotExist() {
                specificType[0] = false;
            }

            @Override
            public void typeCoupon() {
                specificType[0] = true;
            }
        });

        return specificType[0];
    }

    /**
     * Parses the body as ModalBaseSmackChat JSON, sets chat_type to 1 and writes the re-serialised
     * JSON back into the same Message, which is modified in place and returned. Null is returned
     * for a null message, an empty body, unparsable JSON, empty message text or empty serialised
     * output.
     */
    public static Message changeToTextMessage(Message message) {
        if (message != null) {
            String body = message.getBody();
            if (!AppUtils.isEmpty(body)) {
                ModalBaseSmackChat baseSmackChat = JsonUtils.fromJson(body, ModalBaseSmackChat.class);
                if (baseSmackChat != null) {
                    String msg = baseSmackChat.getMessage();
                    if (!AppUtils.isEmpty(msg)) {
                        baseSmackChat.setChat_type(1);
                        String jsonForSmackMessaging = JsonUtils.toJson(baseSmackChat);
                        if (!AppUtils.isEmpty(jsonForSmackMessaging)) {
                            message.setBody(jsonForSmackMessaging);
                            return message;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    public static void updateLastMsgIdInUserTable(final String actorId) {
        // Runs through AppUtils.runTask; the user row is saved only when both the latest message
        // id and time are non-empty, so a user with no messages keeps the old values.
        AppUtils.runTask(new ActionCallbacks.Task() {
            @Override
            public void runIt() {
                DbUserBuilder builder = DbUserBuilder.builder(actorId);
                if (builder != null) {
                    String latestMessageId = DBConnectionHelper.getLatestMessageId(actorId);
                    String latestMessageTime = DBConnectionHelper.getLatestMessageTime(actorId);
                    if (!AppUtils.isEmpty(latestMessageId) && !AppUtils.isEmpty(latestMessageTime)) {
                        builder.setLastMessageId(latestMessageId);
                        builder.setLastMessageTime(latestMessageTime);
                        builder.saveOrUpdate();
                    }
                }
            }
        });
    }

    public static void setMediaThumb(Context ctx, String thumb, RoundedImageView ivProductImg) {
        // Width is a third of the screen but never below 400; e.g. 1080 px gives 360, which is
        // raised to 400, while 1440 px gives 480; a null context keeps 400.
        int width = 400;
        if (ctx != null) {
            width = AppUtils.getScreenWidth(ctx) / 3;
            width = Math.max(width, 400);
        }
        String customUrl = getCloudinaryCustomUrl(width, thumb);
        ImageUtils.loadImage(ctx, customUrl, ivProductImg);
    }

    /**
     * Rewrites only URLs on the cloud path checked below that are not already fetch URLs; the last
     * path segment becomes the public id that the Cloudinary SDK turns into a URL with a width
     * transformation. A non-positive width, an empty or foreign URL, no file name, an empty
     * generated URL or any exception leaves the original url unchanged.
     */
    public static String getCloudinaryCustomUrl(int width, String url) {
        String newUrl = url;
        try {
            if (width > 0 && !AppUtils.isEmpty(url) && url.contains("cloudinary.com/your_cloud_name")) {
                if (!url.contains("http://res.cloudinary.com/your_cloud_name/image/fetch/") && !url.contains("res.cloudinary.com/your_cloud_name/image/fetch/")) {
                    String[] split = url.split("/");
                    String fileName = "";
                    if (split != null && split.length > 0) {
                        fileName = split[split.length - 1];
                    }
                    // Fallback for an empty last segment: strip the upload prefix, with or without
                    // the http scheme, and keep what follows it.
                    if (AppUtils.isEmpty(fileName)) {
                        if (url.contains("http://res.cloudinary.com/your_cloud_name/image/upload/")) {
                            fileName = url.replace("http://res.cloudinary.com/your_cloud_name/image/upload/", "");
                        } else if (url.contains("res.cloudinary.com/your_cloud_name/image/upload/")) {
                            fileName = url.replace("res.cloudinary.com/your_cloud_name/image/upload/", "");
                        }
                    }
                    if (!AppUtils.isEmpty(fileName)) {
                        Cloudinary cloudinary = new Cloudinary();
                        String pUrl = cloudinary.url().cloudName("your_cloud_name").transformation(new Transformation().width(width)).generate(fileName);
                        if (!AppUtils.isEmpty(pUrl)) {
                            newUrl = pUrl;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newUrl;
    }

    /**
     * Returns the stored XMPP password; when that is empty, the user token is stored and returned
     * instead so later calls agree. A null context returns the default nopassword.
     */
    public static synchronized String getSmackPassword(Context context) {
        String smackPassword = "nopassword";
        if (context != null) {
            smackPassword = SharedPrefUtils.getXmppPassword(context);
            if (AppUtils.isEmpty(smackPassword)) {
                smackPassword = SharedPrefUtils.getUserTokken(context);
                SharedPrefUtils.saveXmppPassword(context, smackPassword);
            }
        }
        return smackPassword;
    }

    /**
     * Switches the stored XMPP password between the user token and the user id based password.
     *
     * @return password String
     */
    public static synchronized String changeXMPPPassword(Context context) {
        String smackPassword = "nopassword";
        if (context != null) {
            String smackPassword1 = SharedPrefUtils.getXmppPassword(context);
            // Toggle rule: an empty value, one carrying the user-id suffix, or one containing
            // nopassword switches to the user token; any other value switches to the user id plus
            // that suffix.
            if (AppUtils.isEmpty(smackPassword1) || smackPassword1.contains("_Acme") || smackPassword1.contains("nopassword")) {
                SharedPrefUtils.saveXmppPassword(context, SharedPrefUtils.getUserTokken(context));
            } else {
                SharedPrefUtils.saveXmppPassword(context, SharedPrefUtils.getUserID(context) + "_Acme");
            }
            // Re-reads preferences so the returned value is exactly what was saved.
            smackPassword = SharedPrefUtils.getXmppPassword(context);
        }
        return smackPassword;
    }

    /**
     * Switches the stored XMPP password based on the given current password.
     *
     * @return password String
     */
    public static synchronized String changeXMPPPassword(Context context, String MyXmppPassword) {
        String smackPassword = "nopassword";
        if (context != null) {
            // Same toggle as the single-argument form, but decided from the supplied password
            // instead of the stored one.
            if (AppUtils.isEmpty(MyXmppPassword) || MyXmppPassword.contains("_Acme") || MyXmppPassword.contains("nopassword")) {
                SharedPrefUtils.saveXmppPassword(context, SharedPrefUtils.getUserTokken(context));
            } else {
                SharedPrefUtils.saveXmppPassword(context, SharedPrefUtils.getUserID(context) + "_Acme");
            }
            smackPassword = SharedPrefUtils.getXmppPassword(context);
        }
        return smackPassword;
    }

    /**
     * Unlike the rest of the class this is an instance method. The view shows lastSeenMsg only
     * while the user is online and is hidden otherwise, leaving its text untouched.
     */
    public void updateLastSeenStatus(TextView activeStatusOfUser, boolean isOnline, String lastSeenMsg) {
        if (isOnline) {
            activeStatusOfUser.setVisibility(View.VISIBLE);
            activeStatusOfUser.setText(lastSeenMsg);
        } else {
            activeStatusOfUser.setVisibility(View.GONE);
        }
    }
}
