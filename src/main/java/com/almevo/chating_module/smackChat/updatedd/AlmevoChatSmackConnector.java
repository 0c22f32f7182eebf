/*
 * Keeps one process-wide XMPP connection through Smack and sends the app's chat messages over it.
 * getInstance builds the singleton. Its constructor creates listeners and a TCP connection with
 * TLS required, stream management and automatic reconnection. It also registers receipt providers
 * and a receipt listener that records deliveries in the database. connect then hands the
 * connection to XmppServerConnector to open it in the background. sendMessageSmack turns a
 * ModalBaseSmackChat into JSON, asks for a delivery receipt and routes it through sendMessage,
 * which keeps one Chat for the current recipient. The static connection and instance are shared by
 * all callers and are cleared together once disconnectAndResetInstance's background disconnect
 * succeeds, after which getInstance builds fresh ones.
 */
package com.almevo.chating_module.smackChat.updatedd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chat_module_revamped.utils.SmackConnectionDisconnect;
import com.almevo.chating_module.smackChat.modalandother.ReadReceipt;
import com.almevo.chating_module.smackChat.modalandother.VersionReceipt;
import com.almevo.chating_module.smackChat.updatedd.listenerandcallbacks.ChatManagerListenerImpl;
import com.almevo.chating_module.smackChat.updatedd.listenerandcallbacks.MessageRecievedListener;
import com.almevo.chating_module.smackChat.updatedd.listenerandcallbacks.AlmevoXMPPConnectionListener;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.utility.AppConstants;
import com.almevo.utility.JsonUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.iqlast.LastActivityManager;
import org.jivesoftware.smackx.iqlast.packet.LastActivity;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

public class AlmevoChatSmackConnector {

    /**
     * Singleton slot, set back to null only in the disconnect success callback, so credentials
     * passed to getInstance take effect only on the first call after startup or after a reset.
     */
    private static AlmevoChatSmackConnector instance = null;
    /**
     * Static so that the disconnect path and isValidConnection see the connection the instance
     * created; each initializeConnection replaces it.
     */
    private static XMPPTCPConnection connection;
    private final Context contextOfApplicationOnly;
    /**
     * The single open Chat; sendMessage closes and recreates it whenever the recipient changes, so
     * only the latest recipient's chat is kept.
     */
    private Chat myChat;
    private MessageRecievedListener mMessageListener;
    private ChatManagerListenerImpl mChatManagerListener;
    /**
     * Not assigned anywhere in this class, so showToastHere posts nothing and the connection
     * listener is handed false.
     */
    private boolean isToastEnable = false;

    private AlmevoChatSmackConnector(Context context, String userId, String password, String resource) {
        this.contextOfApplicationOnly = context;
        init(userId, password, resource);
    }

    /**
     * Synchronized so two threads cannot both see null and build two connections; later calls
     * return the existing instance and ignore their arguments.
     */
    public synchronized static AlmevoChatSmackConnector getInstance(Context context, String userId, String password, String resource) {
        if (instance == null) {
            instance = new AlmevoChatSmackConnector(context, userId, password, resource);
        }

        return instance;

    }

    /**
     * Sends only when the connection is connected and authenticated; otherwise nothing is sent and
     * the application is asked to set up the connection again. The whole model, not just its text,
     * becomes the JSON body. Exceptions are swallowed.
     */
    public static boolean sendMessageSmack(ModalBaseSmackChat chatMessageObject, String to, Context context, String userId, String password, String resource) {
        try {
            AlmevoChatSmackConnector connectorObj = getInstance(context, userId, password, resource);
            if (connectorObj != null && connectorObj.isValidConnection()) {
                //we are now ready to deliver message
                org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(to, org.jivesoftware.smack.packet.Message.Type.chat);

                String unique_id = chatMessageObject.getMessage_id();
                // The same id is the key that sendMessage registers for the server acknowledgement
                // and that comes back as receiptId in the delivery receipt, which links both
                // confirmations to the stored message.
                msg.setStanzaId(unique_id);//adding unique identifier to message

                msg.setBody(JsonUtils.getGson().toJson(chatMessageObject));

                // now generate a request for a delivery receipt:
                DeliveryReceiptRequest.addTo(msg);
                msg.addExtension(new VersionReceipt(12));

                connectorObj.sendMessage(msg, false);
            } else {
                //attempt a reconnect as the user is no more connected
                ApplicationAlmevo.initSmackConnection(context);
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Builds a bare JID from the user id and the configured host; for example, user 42 becomes
     * "42@" followed by serverHost.
     */
    public static String getUserIdForSmackServer(String userid) {
        return userid + "@" + AppConstants.ServerSettings.serverHost;
    }

    /**
     * Sends only when the connection is authenticated and both type and mode are given; in any
     * other case, or if sending throws, nothing is sent and the caller is not told.
     */
    public static void sendPresence(Presence.Type presenceType, Presence.Mode presenceMode, XMPPConnection connection) {

        if (connection != null && connection.isAuthenticated()) {
            if (presenceType != null && presenceMode != null) {
                try {
                    Presence presence = new Presence(presenceType);
                    presence.setMode(presenceMode);
                    connection.sendStanza(presence);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Disconnects in the background through SmackConnectionDisconnect. The static fields are
     * nulled only in its success callback, so until then getInstance still returns the old
     * instance. When there is no connection nothing happens and the listener is never called.
     */
    public static synchronized void disconnectAndResetInstance(final ActionCallbacks.ConnectionStoppedListener XMPPConnectionStoppedListener) {
        try {
            if (connection != null) {
                new SmackConnectionDisconnect(connection, new ActionCallbacks.ResponseCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Boolean result) {
                        try {

                            // Clearing both lets the next getInstance run the constructor again
                            // and create a new connection.
                            connection = null;
                            instance = null;
                            if (XMPPConnectionStoppedListener != null) {
                                XMPPConnectionStoppedListener.disConnectedSuccessfully();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the shared static connection, which a disconnect on another thread may clear.
     */
    public boolean isValidConnection() {
        XMPPTCPConnection connection = getCurrentConnection();
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    public XMPPTCPConnection getCurrentConnection() {
        return connection;
    }

    /**
     * The listeners are built before the connection so that initializeConnection can pass
     * mChatManagerListener to the connection listener.
     */
    public void init(String userId, String password, String resource) {
        mMessageListener = new MessageRecievedListener(contextOfApplicationOnly);
        mChatManagerListener = new ChatManagerListenerImpl(mMessageListener);
        initializeConnection(userId, password, resource);
    }

    private synchronized void initializeConnection(String userId, String password, String resource) {
        // ProviderManager registration is static, so these calls run again for every new instance;
        // they must happen before stanzas arrive so that read and receipt extensions are parsed
        // into their types.
        ProviderManager.addExtensionProvider("read", "urn:xmpp:read", new ReadReceipt.Provider());
        // register extension
        ProviderManager.addExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE, new DeliveryReceipt.Provider());
        ProviderManager.addExtensionProvider(DeliveryReceiptRequest.ELEMENT, new DeliveryReceiptRequest().getNamespace(), new DeliveryReceiptRequest.Provider());

        // The connection is only configured here, not opened; connect must be called before it can
        // send.
        connection = createNewXmppConnection(userId, password, resource);
        connection.addConnectionListener(new AlmevoXMPPConnectionListener(contextOfApplicationOnly, isToastEnable, connection, mChatManagerListener));

        // always answer receipt requests and record receipts received from the other side
        DeliveryReceiptManager dm = DeliveryReceiptManager.getInstanceFor(connection);
        dm.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        dm.addReceiptReceivedListener(new ReceiptReceivedListener() {
            @Override
            public void onReceiptReceived(final String fromJid, final String toJid, final String receiptId, final Stanza receipt) {
                // receiptId is the stanza id of the original message, which sendMessageSmack set
                // to the model's message id, so the database can mark that record as delivered to
                // the peer.
                DBConnectionHelper.messageDeliverToClientConfirmation(fromJid, toJid, receiptId, receipt, contextOfApplicationOnly);
            }
        });
    }

    /**
     * The work runs in an AsyncTask because Android forbids network I/O on the main thread. The
     * task receives the current static connection, which may be null; in that case it asks the
     * application to reinitialize.
     */
    public synchronized void connect(final String caller) {
        XmppServerConnector xmppServerConnector = new XmppServerConnector(contextOfApplicationOnly, connection, caller);
        xmppServerConnector.execute();
    }

    public void sendMessage(Message message, boolean isack) {
        // Compares the open chat's participant with message.getTo(); a message to another JID
        // closes the previous chat before a new one bound to mMessageListener is created.
        if (myChat == null || !myChat.getParticipant().equals(message.getTo())) {
            if (myChat != null) {
                myChat.close();
            }
            myChat = ChatManager.getInstanceFor(connection).createChat(message.getTo(), mMessageListener);
        }
        try {
            if (connection.isAuthenticated()) {
                // Send the message
                connection.addStanzaIdAcknowledgedListener(message.getStanzaId(), new StanzaListener() {
                    @Override
                    public void processPacket(Stanza packet) {
                        DBConnectionHelper.messageDeliverToServerConfirmation(packet, contextOfApplicationOnly);
                    }
                });
                Log.d("Sending Message", message.toString());

                myChat.sendMessage(message);
            } else {
                // When not authenticated the message is neither queued nor resent; only a login is
                // attempted.
                AlmevoXMPPConnectionListener.loginXmppAccount(contextOfApplicationOnly, connection);
            }
        } catch (SmackException.NotConnectedException e) {
            Log.e("xmpp.SendMessage()", "msg Not sent!-Not Connected!");
            // On a lost connection the application is asked to rebuild it, and this message is not
            // sent again here.
            ApplicationAlmevo.initSmackConnection(contextOfApplicationOnly);
        } catch (Exception e) {
            Log.e("SendMessageException", "msg Not sent!" + e.getMessage());
        }
    }

    public XMPPTCPConnection createNewXmppConnection(String userId, String accountPasswordString, String resourcePrefix) {
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
        // With TLS required, the connection fails instead of continuing unencrypted if the server
        // does not offer TLS.
        builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        builder.setUsernameAndPassword(userId, accountPasswordString);
        builder.setServiceName(AppConstants.ServerSettings.serverHost);
        builder.setHost(AppConstants.ServerSettings.serverHost);
        // 5222 is the standard XMPP client port.
        builder.setPort(5222);
        String generatedResourceName = "android_44_" + resourcePrefix;
        builder.setResource(generatedResourceName);
        // While the app is in the background, no initial available presence is sent at login, so
        // contacts do not see the user come online.
        if (ApplicationAlmevo.sIsOnBackground) {
            builder.setSendPresence(false);
        }

        builder.setDebuggerEnabled(false);
        XMPPTCPConnection connection = new XMPPTCPConnection(builder.build());

        connection.setUseStreamManagement(true);
        // Stream management supplies the per-stanza server acknowledgements that sendMessage
        // listens for. Resumption is off, so a dropped stream starts a new session when it
        // reconnects.
        connection.setUseStreamManagementResumption(false);

        // let Smack reconnect on its own after the connection is lost
        ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();

        return connection;
    }

    /**
     * Asks the server to copy to this resource the messages sent and received by the account's
     * other resources; failures are only printed.
     */
    public void enableCarbonCopy(XMPPTCPConnection xmpp_connection) {
        try {
            CarbonManager carbonManager;
            carbonManager = CarbonManager.getInstanceFor(xmpp_connection);
            if (carbonManager != null) {
                carbonManager.enableCarbons();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showToastHere(final String text) {
        if (isToastEnable) {
            // Posting to the main looper lets callers on background threads show a Toast, which
            // must be created on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    //show toast
                    Toast toast = Toast.makeText(contextOfApplicationOnly, text, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }

    /**
     * Runs a blocking last-activity query, so it must be called off the main thread. The server
     * reports seconds, which are turned into milliseconds (90 becomes 90000). A server value of
     * -1, or any exception, reports -1.
     */
    public void getLastSeen(String userID, final ActionCallbacks.ResponseCallback mIgnoreLastSeenListener) {
        final long[] lastMessageMiliseconds=new long[]{-1L};
        XMPPTCPConnection xmppConnection = getCurrentConnection();
        try {
            LastActivityManager manager = LastActivityManager.getInstanceFor(xmppConnection);
            LastActivity lastActivity = manager.getLastActivity(userID);
            if (lastActivity != null) {
                if (lastActivity.lastActivity != -1) {
                    lastMessageMiliseconds[0] =lastActivity.lastActivity;
                    lastMessageMiliseconds[0] = lastMessageMiliseconds[0]*1000;
                    mIgnoreLastSeenListener.onSuccessResponse(lastMessageMiliseconds[0]);
                } else {
                    mIgnoreLastSeenListener.onSuccessResponse(-1L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIgnoreLastSeenListener.onSuccessResponse(-1L);
        }
    }

}
