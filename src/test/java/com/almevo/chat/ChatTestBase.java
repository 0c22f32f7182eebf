package com.almevo.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatText;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.privacy.PrivacyListManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

/**
 * Two users signed up through the backend stand-in (each gets its chat account on the local prosody): the app signed
 * in as "me", and "other" as a plain Smack client in the test, as another phone would be.
 */
abstract class ChatTestBase {

    Backend backend;
    Application app;
    JsonObject me;
    JsonObject other;
    XMPPTCPConnection otherPhone;
    final List<Message> otherReceived = new CopyOnWriteArrayList<>();

    @Before
    public void setUpUsers() throws Exception {
        app = TestDevice.prepare();
        backend = Backend.start(Backend.DEFAULT_PORT);
        me = TestDevice.signUp(backend, "Asha Rao", "9876543210");
        other = TestDevice.signUp(backend, "Ravi Kumar", "9123456780");
        // an earlier run's undelivered messages (and my block list) for these ids are taken off the server
        XMPPTCPConnection earlier = connect(me);
        try {
            PrivacyListManager.getInstanceFor(earlier).declineDefaultList();
            PrivacyListManager.getInstanceFor(earlier).deletePrivacyList("Block_List");
        } catch (Exception noList) {
            // nothing was blocked
        }
        earlier.disconnect();
        connect(other).disconnect();
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue(SharedPrefUtils.KEY.USER_ID, id(me));
        prefs.saveValue(SharedPrefUtils.KEY.USER_TOKEN, me.get("token").getAsString());
        prefs.saveValue(SharedPrefUtils.KEY.USER_NAME, "Asha Rao");
        prefs.saveValue(SharedPrefUtils.KEY.MOBILE_NUMBER, "9876543210");
        prefs.saveValue("SIGININ", true);
        // the application object signed in to chat with the previous test's user as it started
        dropChatConnection();
    }

    @After
    public void tearDown() throws Exception {
        if (otherPhone != null) otherPhone.disconnect();
        dropChatConnection();
        backend.stop();
    }

    /**
     * A fresh process: the app's chat connection singleton is gone. The app first finishes with what that connection
     * received: a text that came into the open chat is still being marked read when a test's last check passes, and
     * done after the drop, that builds a new connection for this test's user and screen, which the next test's
     * application object signs in with (its preferences then end up in this test's, with a stale chat password).
     */
    static void dropChatConnection() throws Exception {
        Field connection = AlmevoChatSmackConnector.class.getDeclaredField("connection");
        connection.setAccessible(true);
        XMPPTCPConnection appConnection = (XMPPTCPConnection) connection.get(null);
        if (appConnection != null) {
            appConnection.disconnect();
            // Smack hands what it received to the app's listeners through two one-thread queues
            for (String queue : new String[]{"executorService", "singleThreadedExecutorService"}) {
                Field executor = AbstractXMPPConnection.class.getDeclaredField(queue);
                executor.setAccessible(true);
                ((ExecutorService) executor.get(appConnection)).submit(() -> { }).get();
            }
        }
        connection.set(null, null);
        Field instance = AlmevoChatSmackConnector.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    static XMPPTCPConnection connect(JsonObject user) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setUsernameAndPassword(id(user), user.get("token").getAsString())
                .setServiceName("localhost").setHost("localhost").setPort(5222).setResource("test-phone").build());
        c.connect();
        c.login();
        return c;
    }

    /** The other user's phone comes online; it answers delivery receipts as the app does. */
    void otherComesOnline() throws Exception {
        otherPhone = connect(other);
        DeliveryReceiptManager.getInstanceFor(otherPhone).setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        otherPhone.addAsyncStanzaListener(stanza -> otherReceived.add((Message) stanza), new StanzaTypeFilter(Message.class));
    }

    /** The other user sends a text as the app's wire format has it; returns its message id. */
    String otherSendsText(String text, String messageId) throws Exception {
        ModalSmackChatText body = ModalSmackChatText.create(id(other), id(me), 1, "Ravi Kumar",
                CommonUtils.encodeBase64(text), messageId, "2026-12-17 10:00:00");
        Message message = new Message(id(me) + "@localhost", Message.Type.chat);
        message.setStanzaId(messageId);
        message.setBody(JsonUtils.toJson(body));
        DeliveryReceiptRequest.addTo(message);
        otherPhone.sendStanza(message);
        return messageId;
    }

    /** The chat screen as a product page, profile or order opens it. */
    ActivityChat4 openChat(JsonObject with) throws InterruptedException {
        ActivityChat4 chat = Robolectric.buildActivity(ActivityChat4.class,
                new Intent(app, ActivityChat4.class).putExtra("KEY_INTENT_TARGET_USER_ID", id(with))).setup().get();
        waitFor("the app's chat login", () -> {
            AlmevoChatSmackConnector c = com.almevo.application.ApplicationAlmevo.getSmackConnectorInstance(app);
            return c != null && c.isValidConnection();
        });
        return chat;
    }

    /** The other phone's messages whose body is the app's JSON. */
    Message otherGot(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, condition);
        for (Message m : otherReceived) {
            if (m.getBody() != null) return m;
        }
        return null;
    }

    /** The first row of a list, laid out as the screen shows it. */
    static android.view.View firstRow(android.support.v7.widget.RecyclerView list) {
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static DBModalCommunication row(String messageId) {
        return DBConnectionHelper.getCommunicationWhereMessageIdIs(messageId);
    }

    /**
     * A tap as a person makes it: ButterKnife's click debounce (one static flag for the whole process, set again by a
     * posted runnable) is let through first, since taps in earlier tests may have left it waiting.
     */
    static void click(android.view.View view) throws Exception {
        TestDevice.click(view);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (timers included) until the condition holds; chat traffic gets 20 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
