/*
 * Robolectric tests of one-to-one texting between the app and the other phone. A sent text is
 * checked in its JSON form on the other phone, and its remote status is followed through DELIVERED
 * and then READ. An incoming text is checked in an open thread, where it becomes locally READ and
 * a read receipt goes back. With the thread closed, the text is instead stored UNREAD and
 * notified. Each test starts with otherComesOnline, and waits on conditions, because the messages
 * arrive asynchronously.
 */
package com.almevo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatText;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.chating_module.smackChat.modalandother.ReadReceipt;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text each way between the app and another phone, the ticks, the notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagingTest extends ChatTestBase {

    @Test
    public void typedTextReachesTheOtherUserAndTheTicksFollowItsReceipts() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        // an empty field sends nothing
        click(chat.findViewById(R.id.iv_send_button));
        // Tapping send with an empty field must store no message for that user.
        assertEquals(0, DBConnectionHelper.getTotalMessageCount(id(other)));
        EditText field = chat.findViewById(R.id.edt_txt_msg);
        field.setText("Is the kurta still available?");
        click(chat.findViewById(R.id.iv_send_button));

        Message got = otherGot("the text on the other phone", () -> otherReceived.stream().anyMatch(m -> m.getBody() != null));
        // The body is the JSON form of ModalSmackChatText, parsed back with the app's own Gson.
        ModalSmackChatText text = JsonUtils.fromJson(got.getBody(), ModalSmackChatText.class);
        assertEquals("Is the kurta still available?", CommonUtils.decodeBase64(text.getMessage()));
        assertEquals(id(me), text.getActor_id());
        // The input field is cleared once the text has been sent.
        assertEquals("", field.getText().toString());

        // the other phone answered the receipt request: one tick more
        String messageId = text.getMessage_id();
        // DELIVERED must be reached before the manual read receipt is sent, so the test sees the
        // status move through both steps in order.
        waitFor("delivered", () -> row(messageId).getRemoteStatus() == DBConstants.CHAT_REMOTE_STATUS.DELIVERED);
        // the other user opens the chat: the app's read receipt
        Message seen = new Message(id(me) + "@localhost", Message.Type.chat);
        // The receipt is built by hand as a chat message addressed to the app's user, carrying the
        // sender's id and the message id.
        seen.addExtension(new ReadReceipt(id(other), messageId, 12, "chat"));
        otherPhone.sendStanza(seen);
        waitFor("read", () -> row(messageId).getRemoteStatus() == DBConstants.CHAT_REMOTE_STATUS.READ);
    }

    @Test
    public void textFromTheOtherUserShowsInTheOpenThreadAndIsSeen() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        RecyclerView thread = chat.findViewById(R.id.chat_recyclerView);
        // The count is taken before sending, so the wait needs exactly one new row whatever the
        // thread already shows.
        int before = thread.getAdapter().getItemCount();

        otherSendsText("Yes, in size M", "msg-from-ravi-1");
        waitFor("the message in the thread", () -> thread.getAdapter().getItemCount() == before + 1);
        // A text that arrives in the open thread is stored as locally READ.
        assertEquals(DBConstants.CHAT_LOCAL_STATUS.READ, (int) row("msg-from-ravi-1").getLocalStatus());
        // the other phone is told the message was seen
        waitFor("the read receipt", () -> otherReceived.stream().anyMatch(m -> {
            // The receipt is looked up by its element name and namespace, and must carry this
            // message's id.
            ReadReceipt r = (ReadReceipt) m.getExtension("read", "urn:xmpp:read");
            return r != null && "msg-from-ravi-1".equals(r.getMessageId());
        }));
    }

    @Test
    public void textWhileTheChatIsClosedIsUnreadAndNotified() throws Exception {
        otherComesOnline();
        // signed in, on another screen: the home screen connects the chat
        ApplicationAlmevo.initSmackConnection(app);
        waitFor("the app's chat login", () -> ApplicationAlmevo.getSmackConnectorInstance(app).isValidConnection());

        otherSendsText("Price is 499", "msg-from-ravi-2");
        // the notification comes last, once the message and its sender are stored
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> shadowOf(notifications).getNotification(1) != null);
        assertEquals(DBConstants.CHAT_LOCAL_STATUS.UNREAD, (int) row("msg-from-ravi-2").getLocalStatus());
        // Exactly one user has unread messages, and the sender's display name has been stored.
        assertEquals(1, DBConnectionHelper.getAllUserHavingUnreadMessage().size());
        assertEquals("Ravi Kumar", DBConnectionHelper.getUser(id(other)).getName());
        Notification shown = shadowOf(notifications).getNotification(1);
        // The notification text is the sender's name, a colon and a space, then the message text.
        assertEquals("Ravi Kumar: Price is 499", shadowOf(shown).getContentText().toString());
        // a tap opens home on this conversation, which opens the thread
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivityHome.class.getName(), tap.getComponent().getClassName());
        assertEquals(id(other), tap.getStringExtra("KEY_INTENT_TARGET_USER_ID"));
        assertTrue(tap.getBooleanExtra("IS_FOR_SINGLE_USER", false));
    }
}
