package com.almevo.chat_module_revamped.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.moengage.push.PushManager;
import com.moengage.push.MoEngageNotificationUtils;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.utility.CommonUtils;

import java.util.Calendar;

/**
 * This {@code WakefulBroadcastReceiver} takes care of creating and managing a
 * partial wake lock for your app. MoEngage payloads are handed to the MoEngage
 * push handler directly; any other GCM message is passed off to an
 * {@code IntentService}, while ensuring that the device does not
 * go back to sleep in the transition. The {@code IntentService} calls
 * {@code GcmBroadcastReceiver.completeWakefulIntent()} when it is ready to
 * release the wake lock.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    private static final String ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTRATION";

    /**
     * Extras that isFromMoEngagePlatform accepts are handed to PushManager on the main thread and also stored as an
     * inbox row. Every other message goes to GcmIntentService under a wake lock, which the service
     * releases when it is done.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String intentACTION = intent.getAction();


            // This check alone decides the path. Only extras for which isFromMoEngagePlatform returns true stay in
            // this receiver.
            if (MoEngageNotificationUtils.isFromMoEngagePlatform(intent.getExtras())) {
                PushManager.getInstance().getPushHandler().handlePushPayload(context, intent);
                if (intent.getExtras() != null) {
                    // The row is written on a separate thread, so onReceive does not wait on the
                    // database write.
                    insertNotificatio(context, intent.getExtras());
                }
            } else {


                // Explicitly specify that GcmIntentService will handle the intent.
                ComponentName comp = new ComponentName(
                                context.getPackageName(), GcmIntentService.class.getName());
                // Start the service, keeping the device awake while it is
                // launching.
                startWakefulService(
                                context,
                                (intent.setComponent(comp)));
                // The result code is set only on the service path.
                setResultCode(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Runs on a new plain thread and swallows every exception, so a malformed bundle just produces
     * no row. Missing string fields become "", so the setters never receive null.
     */
    @SuppressWarnings("deprecation")
    private void insertNotificatio(final Context context, final Bundle  bundle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = bundle.getString("gcm_webUrl");
                    if(url == null){
                        url="";
                    }
                    String message = bundle.getString("gcm_alert");
                    if(message == null){
                        message="";
                    }
                    String heading= bundle.getString("gcm_title");
                    if(heading == null){
                        heading="";
                    }
                    String thumburl= bundle.getString("gcm_image_url");
                    if(thumburl == null){
                        thumburl="";
                    }

                    // The receipt time is used here. GcmIntentService prefers the payload
                    // "timestamp" instead.
                    String dataTime = CommonUtils.formatTimestamp(Calendar
                            .getInstance().getTime().getTime());

                    String web_url = bundle.getString("web_url");

                    // This branch writes the row when gcm_webUrl is non-blank, or when web_url is
                    // absent or blank. For example, gcm_webUrl "" with web_url "x" takes the else
                    // branch, which stores the tagged web_url as gcm_webUrl and writes the row on a
                    // new pass.
                    if (url.trim().length() > 0 || (web_url == null || web_url.trim().length() <= 0)) {
                        // message is never null here, so only a blank alert skips the row.
                        if (message != null && message.trim().length() > 0) {

                            String type = bundle.getString("show_in_action_bar");
                            DBModalNotifications dbModalNotifications = new DBModalNotifications();
                            // Type 1 marks rows written by this receiver. GcmIntentService writes
                            // type 2.
                            dbModalNotifications.setNotificationType(1);
                            dbModalNotifications.setNotificationTitle(heading);
                            dbModalNotifications.setNotificationMessage(message);
                            dbModalNotifications.setNotificationDeepLink(url);

                            dbModalNotifications.setNotificationImage(thumburl);
                            dbModalNotifications.setNotification_is_read(0);
                            String event_type=bundle.getString("notification_event_type");
                            if(event_type != null && event_type.trim().length() > 0){

                            } else{
                                // With no event type in the payload, the row is tagged "MOENGAGE".
                                // A blank CTA becomes "Track".
                                event_type="MOENGAGE";
                            }

                            String cta= bundle.getString("CTA");
                            if(cta != null && cta.trim().length() > 0){
                            } else{
                                cta="Track";
                            }

                            // Only a case-insensitive "true" sets the action flag to 1. Null or
                            // any other value gives 0.
                            if (type != null
                                    && type
                                    .equalsIgnoreCase("true")) {
                                dbModalNotifications.setNotificationIsAction(1);
                            } else {
                                dbModalNotifications.setNotificationIsAction(0);
                            }

                            String thumbnail=bundle.getString("thumbnail");
                            if(thumbnail != null && thumbnail.trim().length() > 0){
                            } else{
                                thumbnail="";
                            }
                            dbModalNotifications.setNotificationIcon(thumbnail);
                            dbModalNotifications.setNotificationAction(cta);
                            dbModalNotifications.setNotification_time(dataTime);
                            dbModalNotifications
                                    .setNotification_event_type(event_type);



                            String jsondata=bundle.getString("post_data");
                            if(jsondata != null && jsondata.trim().length() > 0){
                            } else{
                                jsondata="";
                            }

                            dbModalNotifications.setNotification_json_data(jsondata);
                            dbModalNotifications.save();

                        }
                    } else{
                        SharedPrefUtils shotoPrefence = SharedPrefUtils.getInstance(context);



                        if (shotoPrefence != null
                                && shotoPrefence.getValue(
                                "USERID", "").trim().length() > 0) {
                            // For example, web_url "a" with USERID "7" and MobileNumber "98"
                            // becomes "a?uid=7&mobileNumber=98" ("a?x=1" becomes "a?x=1&uid=7&..."). The
                            // mobile number is appended only when a user id is present.
                            web_url = web_url
                                    + (web_url.contains("?") ? "&uid=" : "?uid=")
                                    + Uri.encode(shotoPrefence.getValue(
                                    "USERID", "").trim());
                            if (shotoPrefence != null
                                    && shotoPrefence.getValue(
                                    "MobileNumber", "").trim().length() > 0) {
                                web_url = web_url
                                        + "&mobileNumber="
                                        + Uri.encode(shotoPrefence.getValue(
                                        "MobileNumber", "").trim());
                            }

                        }
                        bundle.putString("gcm_webUrl", web_url);
                        insertNotificatio(context, bundle);
                    }

                } catch (Exception e) {
                }
            }

        }).start();
    }




}
