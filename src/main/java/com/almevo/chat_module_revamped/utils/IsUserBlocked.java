/*
 * Checks in the background whether the XMPP privacy list named Block_List has an entry for a user.
 * It stores the blocked flag on that user's row and reports the result to a callback on the UI
 * thread. The answer is the allow flag of the matching entry, or null when none could be found.
 */
package com.almevo.chat_module_revamped.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.utility.AppConstants;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.privacy.PrivacyList;
import org.jivesoftware.smackx.privacy.PrivacyListManager;
import org.jivesoftware.smackx.privacy.packet.PrivacyItem;

public class IsUserBlocked extends AsyncTask<Void, String, Boolean> {
    private final ActionCallbacks.ResponseCallback onResponse;
    private final Context context;
    private final String targetId;
    private final String to;
    private boolean isBlockedUser;

    public IsUserBlocked(final Context context, final String targetId, ActionCallbacks.ResponseCallback<Boolean> onResponse) {
        this.context = context;
        this.targetId = targetId;
        // Privacy items are matched against the full address built here from the target id and the
        // configured server host. For example, target "u2" with host "h" gives "u2@h".
        this.to = targetId + "@" + AppConstants.ServerSettings.serverHost;
        this.onResponse = onResponse;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try
        {
            if (context == null) return null;
            AlmevoChatSmackConnector almevoChatSmackConnector = ApplicationAlmevo.getSmackConnectorInstance(context);
            if (almevoChatSmackConnector == null) return null;
            XMPPTCPConnection connection = almevoChatSmackConnector.getCurrentConnection();
            if (connection != null && connection.isConnected()) {
                PrivacyListManager manager = PrivacyListManager.getInstanceFor(connection);
                PrivacyList privacyList = manager.getPrivacyList("Block_List");
                // The first item whose value equals the address, ignoring case, decides the
                // result. Null is returned when none matches, when the connection is missing or
                // down, and when the lookup throws.
                for (int i = 0; i < privacyList.getItems().size(); i++) {
                    PrivacyItem item = privacyList.getItems().get(i);
                    if (item != null && item.getValue().equalsIgnoreCase(to)) {
                        return item.isAllow();
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean isAllow) {
        super.onPostExecute(isAllow);
        // Only a definite answer is stored, with blocked as the inverse of allow, so isAllow false
        // marks the user blocked. The callback runs in every case, with null when the check gave
        // no answer.
        if (isAllow != null) {
            DbUserBuilder.builder(targetId).setIsUserBlocked(!isAllow).saveOrUpdate();
        }
        onResponse.onSuccessResponse(isAllow);
    }
}
