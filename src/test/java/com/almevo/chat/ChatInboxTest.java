/*
 * Robolectric tests of the chat inbox, the user picker, search and resending, built on
 * ChatTestBase's helpers, the other phone's connection and the backend's store. Most tests first
 * bring the other user online, then drive the app's screens with clicks and text, and wait on
 * conditions before asserting. The first test checks that a text sent while the app is closed
 * reaches the inbox through the backend's copy, and that its row opens ActivityChat4. The second
 * picks the user from the forward list and from search. The third checks that a text typed after
 * the connection drops is resent by ServiceDbUnsentMessagSend.
 */
package com.almevo.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatSearch;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatUserList;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.controller.ServiceDbUnsentMessagSend;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The inbox synced from the backend, picking and searching chat users, resending. */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxTest extends ChatTestBase {

    @Test
    public void inboxIsSyncedFromTheBackendAndARowOpensTheThread() throws Exception {
        otherComesOnline();
        // written while the app is closed: the chat server keeps a copy for the backend
        otherSendsText("Are you there?", "msg-offline-1");
        // The inbox is opened only after the backend holds the copy under this id, so the sync has
        // a message to fetch.
        waitFor("the backend's copy", () -> backend.store.get("chatMessages", "msg-offline-1") != null);

        // the inbox tab, on a screen of the app (home's tab pages need the other parts' data)
        ActivityBaseReport host = open(ActivityBaseReport.class, new Intent(app, ActivityBaseReport.class));
        // commitNow attaches the fragment synchronously, so its list can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentChatUserListing()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView_chat_listing);
        // Exactly one thread is expected, since only one message from one user was sent.
        waitFor("the synced thread in the inbox", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ravi Kumar", ((TextView) firstRow(list).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Are you there?", ((TextView) firstRow(list).findViewById(R.id.tv_last_msg_text)).getText().toString());

        click(firstRow(list));
        Intent thread = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityChat4.class.getName(), thread.getComponent().getClassName());
        // The thread screen is told which conversation to show by the other user's id in this
        // extra.
        assertEquals(id(other), thread.getStringExtra("KEY_INTENT_TARGET_USER_ID"));
    }

    @Test
    public void chatUserIsPickedFromTheListOrFoundBySearch() throws Exception {
        otherComesOnline();
        // The message is stored only once the app is logged in, so the test connects first and
        // then waits for both the user and the row.
        ApplicationAlmevo.initSmackConnection(app);
        waitFor("the app's chat login", () -> ApplicationAlmevo.getSmackConnectorInstance(app).isValidConnection());
        otherSendsText("Hi", "msg-hi");
        waitFor("the stored message", () -> DBConnectionHelper.getUser(id(other)) != null && row("msg-hi") != null);

        // forward target: the chat list returns the tapped user
        ActivityChatUserList pick = open(ActivityChatUserList.class, new Intent(app, ActivityChatUserList.class));
        RecyclerView users = pick.findViewById(R.id.recyclerView_chat_listing);
        click(firstRow(users));
        // The picker finishes with RESULT_OK and returns the tapped user's id under
        // KEY_FWD_MESSAGE_LIST_TARGET_USER.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(id(other), shadowOf(pick).getResultIntent().getStringExtra(ActivityChatUserList.KEY_FWD_MESSAGE_LIST_TARGET_USER));

        // search: fewer than 3 letters keep the quick contacts, a name that is not there finds nothing
        ActivityChatSearch search = open(ActivityChatSearch.class, new Intent(app, ActivityChatSearch.class));
        EditText query = search.findViewById(R.id.edt_shop_search);
        query.setText("Ra");
        assertEquals(View.VISIBLE, search.findViewById(R.id.container_quick_contacts).getVisibility());
        query.setText("Meena");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_matches_found).getVisibility());
        // A lower-case query still gives exactly one result, the stored user, and tapping it opens
        // that user's thread.
        query.setText("ravi");
        RecyclerView found = search.findViewById(R.id.rcycler_view_searched_shops);
        assertEquals(1, found.getAdapter().getItemCount());
        click(firstRow(found));
        Intent thread = shadowOf(app).getNextStartedActivity();
        assertEquals(id(other), thread.getStringExtra("KEY_INTENT_TARGET_USER_ID"));
    }

    @Test
    public void textWrittenWhileOfflineIsResentWhenTheChatIsBack() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        // the network drops
        ApplicationAlmevo.getSmackConnectorInstance(app).getCurrentConnection().disconnect();
        // Clearing the started services means the wait below only sees services started after the
        // send.
        shadowOf(app).clearStartedServices();
        EditText field = chat.findViewById(R.id.edt_txt_msg);
        field.setText("Sent from the train");
        click(chat.findViewById(R.id.iv_send_button));

        // sending found no connection and started it again; once signed in, the resend service is started
        waitFor("the resend service", () -> {
            // peek leaves the queue as it is, so the getNextStartedService call after the wait
            // returns this same Intent.
            Intent started = shadowOf(app).peekNextStartedService();
            return started != null && started.getComponent().getClassName().equals(ServiceDbUnsentMessagSend.class.getName());
        });
        Intent resend = shadowOf(app).getNextStartedService();
        assertEquals(id(me), resend.getStringExtra("KEY_OWN_USER_ID"));
        // Robolectric does not run the started service by itself; handleIntent runs it
        // synchronously on the test thread.
        Robolectric.buildIntentService(ServiceDbUnsentMessagSend.class, resend).handleIntent();

        waitFor("the text on the other phone", () -> otherReceived.stream().anyMatch(m -> m.getBody() != null));
        Message got = otherReceived.stream().filter(m -> m.getBody() != null).findFirst().get();
        JsonObject body = JsonUtils.fromJson(got.getBody(), JsonObject.class);
        // The text travels base64-encoded in the "message" field of the JSON body.
        assertEquals("Sent from the train", CommonUtils.decodeBase64(body.get("message").getAsString()));
    }
}
