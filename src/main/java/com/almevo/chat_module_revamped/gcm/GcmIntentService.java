/*
 * Handles GCM messages that GcmBroadcastReceiver hands over under a wake lock, on the
 * IntentService worker thread. A message carrying the mp_message key starts the chat connection.
 * Any other message becomes a system notification. When it has both a non-blank deepLinkUrl and a
 * non-blank message, it is also saved as a type-2 inbox row, and the same fields travel as extras
 * on the launch intent. The finally block releases the wake lock on every path.
 * generateNotification plays a sound or vibrates first, then bumps a stored PUSHID counter that
 * serves as both the notification id and the PendingIntent request code.
 */
package com.almevo.chat_module_revamped.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.ui.activites.ActivitySplashGuide;
import com.almevo.utility.CommonUtils;

import java.util.Calendar;

public class GcmIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;

    /**
     * The name given to super names the worker thread on which IntentService runs onHandleIntent,
     * one intent at a time.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            try {
            Bundle extras = intent.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
            // The getMessageType() intent parameter must be the intent you
            // received
            // in your BroadcastReceiver.
            String messageType = gcm.getMessageType(intent);
            if (extras != null && !extras.isEmpty()) { // has
                // effect
                // of
                // unparcelling
                // Bundle
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    CommonUtils.ignoreMessage(bundle.toString());

                    String message = bundle.getString("message");
                }
            }

            // The presence of the key alone picks this branch. A message whose mp_message value is
            // null does nothing here except release the wake lock in finally.
            if (intent != null
                    && intent.getExtras() != null
                    && intent.getExtras().containsKey("mp_message")) {
                String message = intent.getExtras().getString("mp_message");
                if (message != null) {
                    // openSmackConnection uses only the context, so the other arguments have no
                    // effect.
                    openSmackConnection(this, message, "Almevo", intent, 1);

                }

            } else {

                Bundle bundle = intent.getExtras();
                String msg = bundle.getString("message");
                String title = bundle.getString("heading");

                // Defaults: title "Almevo", CTA "Track", and "" for icon, time and type, so later
                // equality checks never see null.
                if (title != null && title.trim().length() > 0) {
                } else {
                    // Every string below gets a default when absent or blank (title "Almevo", CTA
                    // "Track", and "" for type, icon and time), so later equality checks never see
                    // null.
                    title = "Almevo";
                }

                String type = bundle
                        .getString("show_in_action_bar");
                if (type == null) {
                    type = "";
                }

                String url = bundle.getString("deepLinkUrl");

                String cta = bundle.getString("CTA");

                if (cta != null && cta.trim().length() > 0) {
                } else {
                    cta = "Track";
                }

                String icon = bundle.getString("thumbnail");

                if (icon != null && icon.trim().length() > 0) {
                } else {
                    icon = "";
                }

                String time = bundle.getString("timestamp");
                if (time != null && time.trim().length() > 0) {
                } else {
                    time = "";
                }

                String dataTime;


                    // A non-blank payload timestamp is stored verbatim. Otherwise the current time
                    // is formatted with CommonUtils.
                    if (time.trim().length() > 0) {
                        // A non-blank payload timestamp is stored verbatim. Otherwise the current
                        // time is formatted with CommonUtils.
                        dataTime = time;
                    } else {
                        dataTime = CommonUtils.formatTimestamp(Calendar
                                .getInstance().getTime().getTime());
                    }


                String event = bundle
                        .getString("notification_event_type");
                if (event != null && event.trim().length() > 0) {

                } else {
                    // Only used when no event type is sent. For example, a deepLinkUrl ending
                    // "/order/55" gives "Order", while "shop/item" gives "".
                    if (url != null && url.contains("/order/")) {
                        event = "Order";
                    } else {
                        event = "";
                    }


                }

                // The launch intent always targets ActivitySplashGuide. Extras are added only when
                // the row is saved, so a notification without a URL opens that screen with no
                // data.
                Intent projectIntent = new Intent(this,
                        ActivitySplashGuide.class);

                // Both url and msg must be non-blank for the message to reach the inbox table.
                // Otherwise only the system notification is shown.
                if (url != null && url.trim().length() > 0 && msg != null && msg.trim().length() > 0) {

                        DBModalNotifications dbModalNotifications = new DBModalNotifications();
                        // Type 2 marks rows written here, while the receiver writes type 1 rows
                        // for MoEngage payloads.
                        dbModalNotifications.setNotificationType(2);
                        dbModalNotifications.setNotificationTitle(title);
                        dbModalNotifications.setNotificationMessage(msg);
                        dbModalNotifications.setNotificationDeepLink(url);
                        dbModalNotifications.setNotificationIcon(icon);
                        dbModalNotifications.setNotification_is_read(0);
                        dbModalNotifications
                                .setNotification_event_type(event);
                        dbModalNotifications.setNotification_time(dataTime);
                        if (type.equalsIgnoreCase("true")) {
                            dbModalNotifications.setNotificationIsAction(1);
                        } else {
                            dbModalNotifications.setNotificationIsAction(0);
                        }
                        dbModalNotifications.setNotificationAction(cta);
                        // Rows from this path never carry an image, unlike the receiver's rows,
                        // which store gcm_image_url.
                        dbModalNotifications.setNotificationImage("");

                        Bundle data = new Bundle();


                        // Only this event type adds the ISNOTIFICATION flag. Every saved row still
                        // gets deep_home_url, isOurSerever and the event type.
                        if (event.equals("PRODUCT_MODERATION_SUCCESS")) {
                            data.putBoolean("ISNOTIFICATION", true);

                        }

                        data.putString("deep_home_url", url);
                        data.putBoolean("isOurSerever", true);
                        data.putString("notification_event_type", event);

                        String post_data = bundle
                                .getString("post_data");

                        if (post_data != null && post_data.trim().length() > 0) {

                        } else {
                            post_data = "";
                        }

                        data.putString("post_data", post_data);
                        data.putString("MESSAGE", msg);

                        // The same post_data string, or "" when blank, goes both into the row and
                        // into the intent extras.
                        dbModalNotifications.setNotification_json_data(post_data);
                        dbModalNotifications.save();



                        projectIntent.putExtras(data);

                }

                if (msg != null) {
                    generateNotification(this, title, msg,
                            projectIntent);
                }

            }

            } finally {
                // Release the wake lock provided by the
                // WakefulBroadcastReceiver.
                GcmBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }

    /**
     * CommonUtils.flag is set before initSmackConnection is called.
     */
    private void openSmackConnection(Context context, String message,
                                     String userId, Intent msgIntent, int notificationId) {
        CommonUtils.flag = true;
        ApplicationAlmevo.initSmackConnection(context);
    }

    private void generateNotification(Context context, String title,
                                      String message, Intent intent) {

        // Sound or vibration happens before the notification is built, following the ringer mode
        // read in playSound.
        playSound(context);

        SharedPrefUtils almevoPref = SharedPrefUtils.getInstance(context);
        // For example, with no stored PUSHID the default 2 becomes 3 and is saved, and the next
        // message gets 4. A distinct value per message keeps notifications from replacing each
        // other.
        int i = almevoPref.getValue("PUSHID", 2);
        i++;
        almevoPref
                .saveValue("PUSHID", i);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_launcher);

        if (message != null) {

            // Html.fromHtml renders markup in the message for both the collapsed text and the
            // expanded BigTextStyle text.
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notif_icon_02)
                    .setLargeIcon(icon).setContentTitle(title)
                    .setContentText(Html.fromHtml(message))
                    .setStyle(
                            new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message)))
                    .setWhen(System.currentTimeMillis());
            // 2 is NotificationCompat.PRIORITY_MAX, the highest priority level.
            builder.setPriority(2);


            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            // CLEAR_TASK replaces any existing task of the app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Using the counter as the request code gives each notification its own PendingIntent
            // with its own extras. FLAG_CANCEL_CURRENT drops any earlier intent with the same
            // code, and FLAG_IMMUTABLE keeps the extras from being altered by whoever fires the
            // intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, i,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
            builder.setTicker("Almevo");
            // Tapping the notification removes it from the shade.
            builder.setAutoCancel(true);
            NotificationManager notification = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The counter is also the notification id, so a new message adds an entry instead of
            // replacing the last one.
            notification.notify(i, builder.build());
        }
    }

    private void playSound(Context context) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Silent mode makes no noise. Vibrate mode buzzes for 500 ms. Normal mode plays the
        // default notification ringtone. Other values do nothing.
        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:

                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                // A failure to vibrate is swallowed, so the notification is still posted.
                try {
                    Vibrator v = (Vibrator) this
                            .getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                } catch (Exception e) {
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                try {
                    Uri notification = RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    // Any exception from looking up or playing the ringtone is printed and does
                    // not stop the notification that follows.
                    Ringtone r = RingtoneManager.getRingtone(
                            getApplicationContext(), notification);
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
