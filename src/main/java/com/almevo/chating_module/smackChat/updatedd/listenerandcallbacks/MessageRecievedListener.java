/*
 * Handles incoming chat-type messages. A message with a body is stored through
 * DBConnectionHelper.receivedAnOriginalMessage. A bodiless one carrying a "read" extension in the
 * "urn:xmpp:read" namespace marks messages as seen through updateMessageSeen. Null messages, other
 * message types and bodiless messages without a receipt are ignored.
 */
package com.almevo.chating_module.smackChat.updatedd.listenerandcallbacks;

import android.content.Context;
import android.util.Log;

import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chating_module.smackChat.modalandother.ReadReceipt;
import com.almevo.utility.AppConstants;

import org.jxmpp.util.XmppStringUtils;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;

public class MessageRecievedListener implements ChatMessageListener {

    private final Context contextOfApplicationOnly;

    public MessageRecievedListener(Context contextOfApplicationOnly) {
        this.contextOfApplicationOnly = contextOfApplicationOnly;
    }

    @Override
    public void processMessage(Chat chat, Message message) {
        Log.i("MyXMPP_MESSAGE_LISTENER", "Xmpp message received: '"
                + message);

        // Normal, groupchat, headline and error messages fail this check and are dropped without
        // logging beyond the line above.
        if (message != null && message.getType() == Message.Type.chat) {
            if (message.getBody() != null) {
                /*message received*/
                DBConnectionHelper.receivedAnOriginalMessage(message, contextOfApplicationOnly);
            } else {
				/*check for reading receipt*/
                ReadReceipt readReceipt =
                        (ReadReceipt) message.getExtension("read", "urn:xmpp:read");
                if (readReceipt != null) {

                    String fromid = XmppStringUtils.parseBareJid(message.getFrom());
                    fromid.replace("@" + AppConstants.ServerSettings.serverHost, "");
                    // Only the receipt object reaches the database helper; the sender's id is not
                    // passed on.
                    DBConnectionHelper.updateMessageSeen(readReceipt, contextOfApplicationOnly);
                }

            }
        }


    }

}
