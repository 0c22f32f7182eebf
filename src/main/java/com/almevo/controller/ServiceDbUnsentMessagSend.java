/*
 * Resends chat messages stored while the connection was down, on the IntentService worker thread,
 * one start request at a time. The extras set by AlmevoXMPPConnectionListener.resendUnsentMessages
 * give the own user id, XMPP password, device id and user name. Every unsent message for that user
 * is loaded, turned into a smack chat object and sent through
 * AlmevoChatSmackConnector.sendMessageSmack.
 */
package com.almevo.controller;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.modules.com.appbase.AppUtils;

import java.util.List;

public class ServiceDbUnsentMessagSend extends IntentService {


    /**
     * The class name passed to super names the worker thread.
     */
    public ServiceDbUnsentMessagSend() {
        super(ServiceDbUnsentMessagSend.class.getName());
    }


    @Override
    protected void onHandleIntent(Intent intent) {


        Log.d("ServiceUnsentMessages", "Service Started!");

        if (intent != null) {
            try {
                String ownUserId = intent.getStringExtra("KEY_OWN_USER_ID");
                String password = intent.getStringExtra("KEY_XMPP_PASSWORD");
                String deviceId = intent.getStringExtra("KEY_DEVICE_ID");
                String userName = intent.getStringExtra("KEY_USER_NAME");


                // An empty user name is replaced with a fixed default before any message object is
                // built.
                if (AppUtils.isEmpty(userName)) {
                    userName = "Brightmart";
                }

                // Without the own user id nothing is loaded or sent.
                if (!AppUtils.isEmpty(ownUserId)) {


                    List<DBModalCommunication> unsentMessages = DBConnectionHelper.getAllUnsentMessages(ownUserId);

                    if (!AppUtils.isListEmpty(unsentMessages)) {


                        // Messages go out in the order getAllUnsentMessages returns them, and a
                        // message that cannot be turned into a chat object is skipped.
                        for (DBModalCommunication modalCommunication : unsentMessages) {
                            ModalBaseSmackChat baseSmackChatObject = DBConnectionHelper.getSmackObjecTosendFromCommunication(
                                    modalCommunication.getActorId(), modalCommunication.getTargetId(),
                                    userName, modalCommunication);

                            if (baseSmackChatObject != null) {
                                // The target id is converted to its server user id before sending,
                                // and the own id, password and device id travel with every
                                // message.
                                AlmevoChatSmackConnector.sendMessageSmack(baseSmackChatObject,
                                        AlmevoChatSmackConnector.getUserIdForSmackServer(baseSmackChatObject.getTarget_id()),
                                        this, ownUserId, password, deviceId);
                            }
                        }

                    }


                }

            } catch (Exception e) {
                // One try block covers the whole loop, so an exception from any message stops the
                // remaining messages from being sent in this run.
                e.printStackTrace();
            }
        }
        // IntentService stops itself once no start request is left in its queue.
        Log.d("ServiceUnsentMessages", "Service Stopping!");


    }

}
