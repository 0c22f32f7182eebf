/*
 * Syncs chat users off the main thread and then reacts to the synced message. doInBackground asks
 * AccountController.syncChatUsers for the chat at the constructor's position, passing the callback
 * along. When a result arrives, a message from a non-admin actor raises a notification only if it
 * is stored and not yet read. Every non-null result then refreshes the unread count on the recent
 * chat list held by the application.
 */
package com.almevo.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.NotificationManagerAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.JsonUtils;

import java.io.IOException;

public class ChatMessageLoadTask extends AsyncTask<Integer, Boolean, ModalBaseSmackChat> {
    private final Context context;
    private final int position;
    private ActionCallbacks.ResponseCallback callback;

    public ChatMessageLoadTask(Context context, int position, ActionCallbacks.ResponseCallback callback) {
        this.context = context;
        this.position = position;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ModalBaseSmackChat doInBackground(Integer... params) {
        ModalBaseSmackChat modalBaseSmackChat = null;
        try {

            modalBaseSmackChat = AccountController.syncChatUsers(context, position, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return modalBaseSmackChat;
    }

    @Override
    protected void onPostExecute(final ModalBaseSmackChat aLong) {
        super.onPostExecute(aLong);

        if (aLong != null) {
            AppUtils.runOnMainThread(new ActionCallbacks.Task() {
                @Override
                public void runIt() {

                    if (aLong != null) {

                        String actor_id = aLong.getActor_id();

                        // Admin messages never raise a notification, but they still reach the
                        // count refresh below.
                        if (!ChatUtility.isActorAdmin(context, actor_id)) {

                            // A notification needs a non-empty message id and a stored
                            // communication with that id whose local status is not READ. A message
                            // missing from the database, or one already read, gets none.
                            if (!AppUtils.isEmpty(aLong.getMessage_id())) {
                                DBModalCommunication communicationWhereMessageIdIs =
                                        DBConnectionHelper.getCommunicationWhereMessageIdIs(aLong.getMessage_id());

                                if (communicationWhereMessageIdIs != null &&
                                        DBConstants.CHAT_LOCAL_STATUS.READ != communicationWhereMessageIdIs.getLocalStatus()) {

                                    NotificationManagerAlmevo.chatNotifications(context, aLong, JsonUtils.toJson(aLong));
                                }

                            }
                        }


                        // Runs for admin and non-admin messages alike, even when no notification
                        // was shown.
                        refreshUnreadCount();
                    }
                }
            });


        }


    }

    /**
     * Updates the recent chat list only when the application is ApplicationAlmevo and holds an
     * instance of it; otherwise does nothing.
     */
    private void refreshUnreadCount() {
        if (context != null) {

            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                if (applicationContext instanceof
                        ApplicationAlmevo) {

                    FragmentChatUserListing currentInstanceRecentChatList = ((ApplicationAlmevo) applicationContext).
                            getFragmentChatUsersList();

                    if (currentInstanceRecentChatList != null) {

                        currentInstanceRecentChatList.updateCount();
                    }
                }
            }
        }

    }
}
