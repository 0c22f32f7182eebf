/*
 * Toggles whether one chat contact is blocked by rewriting a single jid rule in the XMPP privacy
 * list named Block_List, with the network work done off the main thread. doInBackground fetches
 * the list and finds the contact's rule. It then replaces that rule or appends a new one whose
 * allow flag is the opposite of the current blocked state, uploads the list, and makes it both
 * active and default. onPostExecute stores the new blocked flag in the local user record, shows a
 * toast and reports the outcome to the callback, where null means the change failed.
 */
package com.almevo.chat_module_revamped.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.privacy.PrivacyList;
import org.jivesoftware.smackx.privacy.PrivacyListManager;
import org.jivesoftware.smackx.privacy.packet.PrivacyItem;

public class BlockUnBlockUsers extends AsyncTask<Void, String, Boolean> {

    private final Context context;
    private final String to;
    private final String targetId;
    private final ActionCallbacks.ResponseCallback<Boolean> onResponse;
    /**
     * Chooses the direction of the toggle: true writes an allow rule (unblock), false writes a
     * deny rule (block).
     */
    private boolean isUserAlreadyBlocked;

    public BlockUnBlockUsers(Context ctx, String actorId, boolean isUserAlreadyBlocked, ActionCallbacks.ResponseCallback<Boolean> onResponse) {
        this.context = ctx;
        this.targetId = actorId;
        // Full JID used both to match existing privacy items and to write the new one; the bare id
        // is kept separately for the local database update.
        this.to = actorId + "@" + AppConstants.ServerSettings.serverHost;
        this.isUserAlreadyBlocked = isUserAlreadyBlocked;
        this.onResponse = onResponse;
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        // Stays null when there is no connector, no live connection or a caught Smack error, and
        // onPostExecute reports null as a network or server failure.
        Boolean returnValue = null;
        AlmevoChatSmackConnector connector = ApplicationAlmevo.getSmackConnectorInstance(context);
        if (connector != null) {
            XMPPTCPConnection connection = connector.getCurrentConnection();
            if (connection != null && connection.isConnected()) {
                try {
                    PrivacyListManager privacyListManager = PrivacyListManager.getInstanceFor(connection);
                    int itemPosition = -1;
                    PrivacyItem item = null;
                    List<PrivacyItem> privacyItems = null;
                    int totalSize = 0;
                    try {
                        PrivacyList privacyList = privacyListManager.getPrivacyList("Block_List");
                        if (privacyList != null && privacyList.getItems() != null && privacyList.getItems().size() > 0) {
                            privacyItems = privacyList.getItems();
                            totalSize = privacyList.getItems().size();

                            // Checks every item and keeps the last one whose value equals the JID
                            // ignoring case, so if there are duplicates only the final match is
                            // replaced.
                            for (int j = 0; j < privacyList.getItems().size(); j++) {
                                PrivacyItem privacyItem = privacyList.getItems().get(j);
                                if (privacyItem != null && privacyItem.getValue().equalsIgnoreCase(to)) {
                                    itemPosition = j;
                                    item = privacyItem;
                                }
                            }
                        }
                    } catch (SmackException | XMPPException e) {
                        // An item_not_found error is tolerated, so a missing Block_List falls
                        // through with no items and a fresh list is created below; any other
                        // failure aborts with null.
                        if (!(e instanceof XMPPException.XMPPErrorException)
                                || ((XMPPException.XMPPErrorException) e).getXMPPError().getCondition() != XMPPError.Condition.item_not_found) {
                            return null;
                        }
                    }

                    boolean isAllow = false;
                    if (isUserAlreadyBlocked)
                        isAllow = true;

                    // New rules are ordered after the existing ones, e.g. three items gives order
                    // 4; a rule that already exists keeps its own order instead.
                    int itemOrder = totalSize+1;
                    PrivacyItem item1;
                    if (item == null) {
                        item1 = new PrivacyItem(PrivacyItem.Type.jid, to, isAllow, itemOrder);
                    } else {
                        item1 = new PrivacyItem(PrivacyItem.Type.jid, to, isAllow, item.getOrder());
                    }
                    if (privacyItems != null) {
                        if (itemPosition >= 0 && privacyItems.size() > itemPosition) {
                            privacyItems.set(itemPosition, item1);
                        } else {
                            privacyItems.add(item1);
                        }
                    } else {
                        privacyItems = new ArrayList<>();
                        privacyItems.add(item1);
                    }
                    // The whole item list is sent back, then made active and default so the rule
                    // applies both to the current session and to later ones.
                    privacyListManager.updatePrivacyList("Block_List", privacyItems);
                    privacyListManager.setActiveListName("Block_List");
                    privacyListManager.setDefaultListName("Block_List");
                    returnValue=isAllow;
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {

                }
            }
        }
        return returnValue;
    }

    @Override
    protected void onPostExecute(Boolean isAllowed) {
        super.onPostExecute(isAllowed);
        // isAllowed true means the contact is now unblocked and false means blocked, so the stored
        // flag is its inverse.
        if(isAllowed!=null) {
            boolean isUser_blocked=true;
            if (isAllowed) {
                isUser_blocked = false;
            }
            DbUserBuilder.builder(targetId).setIsUserBlocked(isUser_blocked).saveOrUpdate();
            if (isUser_blocked)
                AppUtils.showToast(context, context.getResources().getString(R.string.user_blocked_successfully));
            else
                AppUtils.showToast(context, context.getResources().getString(R.string.user_Unblocked_successfully));
        }else{
            AppUtils.showToast(context, context.getResources().getString(R.string.network_server));
        }
        // Called on every outcome, including null, so the callback must handle the failure value
        // itself.
        onResponse.onSuccessResponse(isAllowed);
    }
}
