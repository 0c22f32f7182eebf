/*
 * Robolectric tests of the chat screen's safety features and its links to other screens. Blocking
 * is confirmed through a dialog and recorded in DBConnectionHelper. While the block holds, the
 * other user's text never gets stored and the send bar asks to unblock. A report must have a
 * reason picked before it reaches the backend's "reports" store. The safety tips, the name and a
 * product card each start their own screen, and the status line shows Online while the other phone
 * is connected.
 */
package com.almevo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalSmackChatProduct;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.JsonUtils;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Block and unblock, report, safety tips; message cards and the profile; last seen. */
@RunWith(RobolectricTestRunner.class)
public class ChatSafetyTest extends ChatTestBase {

    @Test
    public void blockedUserCannotWriteAndTheSendBarAsksToUnblock() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        click(chat.findViewById(R.id.iv_menu_over_flow)); // the menu opens from its icon
        click(chat.findViewById(R.id.menu_block_user));
        // Blocking takes effect only after the confirmation dialog's proceed button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_proceed));
        waitFor("blocked", () -> DBConnectionHelper.getIsUserBlocked(id(other)));
        // The same menu item then reads Unblock.
        assertEquals("Unblock", ((TextView) chat.findViewById(R.id.menu_block_user)).getText().toString());

        // the server holds the block list: the other user's text never arrives
        otherSendsText("hello?", "msg-while-blocked");
        // An absence cannot be waited for, so the test sleeps a fixed 1.5 s and idles the main
        // looper before checking that no row was stored.
        Thread.sleep(1500);
        idle();
        assertNull(row("msg-while-blocked"));

        // any input button asks to unblock first
        click(chat.findViewById(R.id.iv_send_button));
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.main_message);
        assertEquals("Unblock this user to send a message", question.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_proceed));
        waitFor("unblocked", () -> !DBConnectionHelper.getIsUserBlocked(id(other)));
        // Once unblocked, the other user's texts are stored again.
        otherSendsText("hello again", "msg-after-unblock");
        waitFor("the message after unblocking", () -> row("msg-after-unblock") != null);
    }

    @Test
    public void reportNeedsAReasonThenReachesTheBackend() throws Exception {
        // The other phone is not brought online here: reporting involves only the app and the
        // backend.
        ActivityChat4 chat = openChat(other);
        click(chat.findViewById(R.id.iv_menu_over_flow)); // the menu opens from its icon
        click(chat.findViewById(R.id.menu_report_user));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityBaseReport.class.getName(), report.getComponent().getClassName());
        // The -1 default makes a missing mode extra fail the check instead of matching 0.
        assertEquals(0, report.getIntExtra("INTENT_KEY_REPORT_MODE", -1));
        ActivityBaseReport screen = open(ActivityBaseReport.class, report);

        click(screen.findViewById(R.id.top_done_button));
        assertEquals("Please pick a reason.", ShadowToast.getTextOfLatestToast());
        // Done with no reason picked shows the toast and stores no report.
        assertTrue(backend.store.all("reports").isEmpty());

        // Picking the first reason row gives the report message "User is offensive".
        click(firstRow(screen.findViewById(R.id.recycler_view_report_resons)));
        click(screen.findViewById(R.id.top_done_button));
        waitFor("the stored report", () -> !backend.store.all("reports").isEmpty());
        JsonObject stored = backend.store.all("reports").get(0);
        // entityId is the reported user and userId is the reporter.
        assertEquals(id(other), stored.get("entityId").getAsString());
        assertEquals("User is offensive", stored.get("message").getAsString());
        assertEquals(id(me), stored.get("userId").getAsString());
    }

    @Test
    public void safetyTipsProfileAndAProductCardOpenTheirScreens() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        click(chat.findViewById(R.id.iv_menu_over_flow)); // the menu opens from its icon
        click(chat.findViewById(R.id.menu_safety_tips));
        Intent tips = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), tips.getComponent().getClassName());
        assertEquals("Safety Tips", tips.getStringExtra("TITLE"));

        click(chat.findViewById(R.id.tv_userName));
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(id(other), profile.getStringExtra("SELECTDUSERID"));

        // the other user shares a product; its card opens the product page
        ModalSmackChatProduct product = ModalSmackChatProduct.create(id(other), id(me), 6, "Ravi Kumar",
                "p-42", "Silk saree", "http://127.0.0.1:8089/s.jpg", "1299", id(other), "msg-product", "2026-12-17 10:05:00");
        Message message = new Message(id(me) + "@localhost", Message.Type.chat);
        message.setStanzaId("msg-product");
        message.setBody(JsonUtils.toJson(product));
        otherPhone.sendStanza(message);
        RecyclerView thread = chat.findViewById(R.id.chat_recyclerView);
        // The thread starts empty, so the product card is its only item.
        waitFor("the product card", () -> thread.getAdapter().getItemCount() == 1);
        click(firstRow(thread).findViewById(R.id.container_product));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitySinglelProduct.class.getName(), page.getComponent().getClassName());
        assertEquals("p-42", page.getStringExtra("PRODUCTID"));
    }

    @Test
    public void lastSeenShowsOnlineWhileTheOtherPhoneIsConnected() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        TextView status = chat.findViewById(R.id.tv_user_status);
        waitFor("Online", () -> "Online".equals(status.getText().toString()));
        // The Online status is shown here with the user not blocked.
        assertFalse(DBConnectionHelper.getIsUserBlocked(id(other)));
    }
}
