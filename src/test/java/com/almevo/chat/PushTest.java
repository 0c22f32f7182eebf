/*
 * Robolectric tests that send push intents to the app's receiver as an ordered broadcast and check
 * what ends up in the notifications table, in the notification manager and in the chat connection.
 * For most pushes, deliver follows the path where the receiver hands the push to GcmIntentService.
 * Robolectric only records started services, so the test runs that service itself. nextPushService
 * skips any other recorded services to find that start. Campaign pushes marked with push_from are
 * stored by the receiver without the service, so those tests poll the table instead.
 */
package com.almevo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.chat_module_revamped.gcm.GcmIntentService;
import com.almevo.ui.activites.ActivitySplashGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A push reaches the receiver as the system delivers it; it is stored and shown, or starts the chat. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ChatTestBase {

    /** The system hands the push to the manifest's receiver, which passes it to the service; the service handles it. */
    private void deliver(Intent push) {
        // Sent as an ordered broadcast, as the system sends the receive action, and idle lets the
        // receiver run on the main looper.
        app.sendOrderedBroadcast(push, null);
        idle();
        Intent service = nextPushService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        // Runs the recorded service intent's handling synchronously on the test thread.
        Robolectric.buildIntentService(GcmIntentService.class, service).handleIntent();
    }

    /** The next push the receiver handed on; other services the app starts meanwhile (the chat resend) are passed over. */
    private Intent nextPushService() {
        Intent service;
        // Drains recorded starts until one targets GcmIntentService, and returns null once none
        // are left.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !GcmIntentService.class.getName().equals(service.getComponent().getClassName()));
        return service;
    }

    @Test
    public void pushWithADeepLinkIsStoredAndShown() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Your order has shipped")
                .putExtra("heading", "Order update")
                .putExtra("deepLinkUrl", "http://marketly.example/order/55")
                .putExtra("post_data", "{\"orderId\":\"55\"}");
        deliver(push);

        // Page 0 of the stored notifications; this push with a deep link is stored once, with type
        // 2 and event type Order.
        List<DBModalNotifications> stored = DBConnectionHelper.getNotifications(0);
        assertEquals(1, stored.size());
        DBModalNotifications row = stored.get(0);
        assertEquals(2, row.getNotificationType());
        assertEquals("Order", row.getNotification_event_type());
        assertEquals("http://marketly.example/order/55", row.getNotificationDeepLink());
        assertEquals("{\"orderId\":\"55\"}", row.getNotification_json_data());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Order update", shadowOf(shown.get(0)).getContentTitle().toString());
        // The tap target is the splash screen, and the deep link travels to it as deep_home_url.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ActivitySplashGuide.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://marketly.example/order/55", tap.getStringExtra("deep_home_url"));
    }

    @Test
    public void pushWithoutADeepLinkIsShownButNotStored() {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New arrivals this week"));
        // With no deep link nothing is stored, and with no heading the shown title is the app
        // name.
        assertTrue(DBConnectionHelper.getNotifications(0).isEmpty());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Almevo", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void campaignPushIsStoredByTheReceiverItself() throws Exception {
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("push_from", "moengage")
                .putExtra("gcm_alert", "Sale ends tonight").putExtra("gcm_title", "Festive sale")
                .putExtra("gcm_webUrl", "http://marketly.example/sale"), null);
        idle();
        // The receiver's storing is polled for rather than checked once.
        waitFor("the stored campaign", () -> !DBConnectionHelper.getNotifications(0).isEmpty());
        DBModalNotifications row = DBConnectionHelper.getNotifications(0).get(0);
        assertEquals(1, row.getNotificationType());
        assertEquals("Festive sale", row.getNotificationTitle());
        assertEquals("MOENGAGE", row.getNotification_event_type());
        // No service start was recorded for this push, so the service path is skipped entirely.
        assertTrue(nextPushService() == null);
    }

    @Test
    public void campaignPushWithOnlyAWebUrlIsStoredWithTheUserTaggedLink() throws Exception {
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("push_from", "moengage")
                .putExtra("gcm_alert", "Sale ends tonight").putExtra("gcm_title", "Festive sale")
                .putExtra("web_url", "http://marketly.example/sale"), null);
        idle();
        waitFor("the stored campaign", () -> !DBConnectionHelper.getNotifications(0).isEmpty());
        // With only web_url given, the stored link gets the signed-in user's id and mobile number,
        // as saved in preferences during setup, appended as query parameters.
        assertEquals("http://marketly.example/sale?uid=" + id(me) + "&mobileNumber=9876543210",
                DBConnectionHelper.getNotifications(0).get(0).getNotificationDeepLink());
    }

    @Test
    public void chatPushSignsTheAppInToChat() throws Exception {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("mp_message", "new chat message"));
        // A push with mp_message makes the service sign the app in to chat, and it shows no
        // notification.
        waitFor("the app's chat login", () -> ApplicationAlmevo.getSmackConnectorInstance(app).isValidConnection());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
