/*
 * Turns an incoming chat message into a system notification. chatNotifications drops the message
 * if the chat screen is open on its sender or if the signed-in user sent it. Otherwise it builds a
 * "name: preview" line from the chat type and passes it to generateNotification.
 * generateNotification adds the unread summary from the database, a sound and a tap intent to the
 * home screen, then posts the notification under one fixed ID. Any exception raised along this
 * path is swallowed, and then nothing is shown.
 */
package com.almevo.chat_module_revamped;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatText;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.utility.AppConstants;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

public class NotificationManagerAlmevo {

    /**
     * Key of a boolean extra on the tap intent: true when a sender ID is present and the unread
     * summary does not end in "chats", false otherwise.
     */
    public static final String IS_FOR_SINGLE_USER = "IS_FOR_SINGLE_USER";
    /**
     * Key of a boolean extra that generateNotification sets to true on every tap intent it builds.
     */
    public static final String IS_FROM_NOTIFICATION = "isFromNotification";

    /**
     * Displays a notification for the chat message.
     */
    public static void chatNotifications(Context context, ModalBaseSmackChat modalBaseSmackChat, String stanza) {
        // Everything below runs inside this try, including generateNotification. A null actor ID
        // reaching equalsIgnoreCase, or bad JSON in the stanza, ends the call with no notification
        // and no error to the caller.
        try {
            if (modalBaseSmackChat != null) {
                int type = modalBaseSmackChat.getChat_type();
                String actorID = modalBaseSmackChat.getActor_id();
                // The signed-in user's ID, used below to drop messages whose actor is this same
                // user.
                String userId = SharedPrefUtils.getUserID(context);
                // No notification while the chat screen is open on this sender. This check only
                // runs when the application context is ApplicationAlmevo.
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        if (applicationContext instanceof ApplicationAlmevo) {
                            ActivityChat4 objActivityChat = ((ApplicationAlmevo) applicationContext).getInstanceOfChatActivity();
                            if (objActivityChat != null) {
                                String currentUserId = objActivityChat.getCurrentTargetUserId();
                                if (!AppUtils.isEmpty(currentUserId)) {
                                    // Compared case-insensitively. An empty or null target ID on
                                    // the open chat screen means no suppression happens here.
                                    if (actorID.equalsIgnoreCase(currentUserId)) {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // The user's own messages produce no notification. Both this check and the
                // open-chat check return without posting anything.
                if (actorID.equalsIgnoreCase(userId)) {
                    return;
                }

                // The preview starts with the sender's display name. For example, a photo from
                // user "Ann" ends up as "Ann: Shared Photo".
                String alertMessage = modalBaseSmackChat.getUser_name() + ": ";
                String message = null;
                // Maps chat type codes to preview text. A code with no case here, such as 3,
                // leaves message null, so nothing is posted.
                switch (type) {
                    case 1:
                        message = null;
                        // Type 1 is the only type that reads the stanza. It is parsed as JSON into
                        // the text model and its message field is Base64-decoded. A missing model
                        // or message leaves message null.
                        ModalSmackChatText smackTextChat = JsonUtils.getGson().fromJson(stanza, ModalSmackChatText.class);
                        if (smackTextChat != null) {
                            String textMsg = smackTextChat.getMessage();
                            if (textMsg != null) {
                                textMsg = CommonUtils.decodeBase64(textMsg);
                            }
                            message = textMsg;
                        }
                        break;
                    // Type 7 never produces a notification.
                    case 7:
                        return;
                    case 5:
                        message = "Shared Photo";
                        break;
                    case 2:
                        message = "Shared Location";
                        break;
                    case 4:
                        message = "Shared Contact";
                        break;
                    case 14:
                        message = "Shared Coupon";
                        break;
                    case 10:
                        message = "Shared Address";
                        break;
                    case 6:
                        message = "Shared Product";
                        break;
                    case 13:
                        message = "Shared Shop";
                        break;
                }

                // A null or empty preview posts nothing. This covers unhandled types and text
                // messages without a body.
                if (!AppUtils.isEmpty(message)) {
                    alertMessage += message;
                    // The title is a fixed string, not the sender's name; the sender appears only
                    // in alertMessage.
                    final String notifTitle = "Marketly";
                    generateNotification(context, alertMessage, notifTitle, actorID);
                }
            }

        } catch (Exception e) {
            // notification failures are ignored
        }

    }

    /**
     * Builds and posts the notification. alertMessage is rendered as HTML in the collapsed text
     * but passed unparsed as the expanded big text. The unread summary fills the summary line and
     * also decides which mode the tap intent requests.
     */
    private static void generateNotification(Context context, String alertMessage, String contentTitle, String actorID) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        if (alertMessage != null) {
            // The summary is dereferenced by endsWith below. If it is null, the method throws
            // before posting, and chatNotifications catches the exception.
            String summary = DBConnectionHelper.getAllUnreadMessageString();
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_notif_icon_02)
                            .setLargeIcon(icon)
                            .setContentTitle(contentTitle)
                            .setContentText(Html.fromHtml(alertMessage))
                            .setNumber(0)
                            .setStyle(new NotificationCompat.BigTextStyle().setSummaryText(summary).bigText(alertMessage))
                            .setWhen(System.currentTimeMillis());

            // 2 is the value of NotificationCompat.PRIORITY_MAX, the highest priority level.
            builder.setPriority(2);
            // Builds an android.resource URI from the app package name and the id of a bundled raw
            // sound.
            Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.pg_sound);
            if (alarmSound != null) {
                builder.setSound(alarmSound);
            }

            Intent notificationIntent = null;
            Bundle bundle = new Bundle();

            bundle.putBoolean(IS_FROM_NOTIFICATION, true);

            // The target ID is the actor ID with "@" plus the configured server host removed. With
            // host "h", "bob@h" becomes "bob".
            if (!AppUtils.isEmpty(actorID)) {
                String targetID = actorID.replace("@" + AppConstants.ServerSettings.serverHost, "");
                bundle.putString("KEY_INTENT_TARGET_USER_ID", targetID);
            }

            // Both branches open the home screen; only the IS_FOR_SINGLE_USER flag differs. A
            // summary ending in "chats", or no actor ID, sets the flag to false.
            if (summary.endsWith("chats") || AppUtils.isEmpty(actorID)) {
                notificationIntent = new Intent(context, ActivityHome.class);
                notificationIntent.putExtra(IS_FOR_SINGLE_USER, false);

            } else {
                notificationIntent = new Intent(context, ActivityHome.class);
                notificationIntent.putExtra(IS_FOR_SINGLE_USER, true);
            }

            // putExtras merges the bundle into the extras that already hold IS_FOR_SINGLE_USER.
            notificationIntent.putExtras(bundle);
            // NEW_TASK together with CLEAR_TASK clears the app's existing task before the home
            // screen starts.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // A constant request code combined with FLAG_CANCEL_CURRENT cancels the earlier
            // pending intent. A tap therefore delivers only the latest extras. FLAG_IMMUTABLE
            // keeps the intent from being altered by whoever fires it.
            int PendingIntentId = 1;

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, PendingIntentId,
                    notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(resultPendingIntent);

            builder.setTicker(contentTitle);
            // The notification is dismissed when tapped.
            builder.setAutoCancel(true);

            NotificationManager notifymanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // One fixed ID means each new message replaces the previous notification instead of
            // adding another.
            int NOTIFY_ID = 1;
            notifymanager.notify(NOTIFY_ID, builder.build());

        }

    }
}
