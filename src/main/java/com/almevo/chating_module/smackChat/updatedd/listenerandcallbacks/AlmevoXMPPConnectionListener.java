/*
 * Reacts to the life cycle of a Smack XMPP TCP connection. When the connection comes up it logs in
 * if needed. Once authenticated, whether by that login, by a reconnection or because it already
 * was, authenticated() refreshes the chat screen, sends available presence, attaches the chat
 * listener to the ChatManager, registers the network receiver and starts the service that resends
 * stored messages. A normal close and each authentication update the last-seen state of the chat
 * activity held by the application. The connection, context, toast flag and chat listener are
 * fixed at construction and shared by every callback.
 */
package com.almevo.chating_module.smackChat.updatedd.listenerandcallbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.brodcastReceiver.NetworkChangeReceiver;
import com.almevo.controller.AppLog;
import com.almevo.controller.ServiceDbUnsentMessagSend;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;

import java.io.IOException;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class AlmevoXMPPConnectionListener implements ConnectionListener {

    private static String TAG = "XMPP";
    /**
     * Login, presence and the chat manager all use this connection; only connected() reads the
     * connection passed to a callback.
     */
    private XMPPTCPConnection tcpconnection;
    /**
     * Used for toasts, the network receiver, the resend service and for finding the chat activity
     * through its application context.
     */
    private Context contextOfApplicationOnly;
    private boolean isToastEnable;
    /**
     * Added to the ChatManager of the held connection on each pass through authenticated().
     */
    private ChatManagerListener mChatManagerListener;


    public AlmevoXMPPConnectionListener(Context contextOfApplicationOnly,
                                       boolean isToastEnable, XMPPTCPConnection tcpconnection, ChatManagerListener mChatManagerListener) {
        this.contextOfApplicationOnly = contextOfApplicationOnly;
        this.isToastEnable = isToastEnable;
        this.tcpconnection = tcpconnection;
        this.mChatManagerListener = mChatManagerListener;
    }

    /**
     * Holds the class lock, so logins through any listener instance run one at a time. No
     * exception leaves this method: a failure whose message contains "bad-auth" hands the
     * configured password to ChatUtility.changeXMPPPassword and then asks the application to
     * reconnect, and every failure is printed.
     */
    public static synchronized void loginXmppAccount(Context context, XMPPTCPConnection xmppTcpConnection) {

        try {


            Log.i(TAG, "Try to Login !");


            xmppTcpConnection.login();


        } catch (XMPPException | SmackException | IOException e) {
            // The branch below is chosen from the message text, so without a context or a message
            // the failure is only printed.
            if (context != null && e != null && e.getMessage() != null) {


                final String msg = e.getMessage();
                if (msg.contains("bad-auth")) {
                    try {
                        // Passes the password that failed, read from the connection configuration,
                        // and only then requests the reconnect; an error in either call is printed
                        // and swallowed.
                        ChatUtility.changeXMPPPassword(context, xmppTcpConnection.getConfiguration().getPassword());
                        ApplicationAlmevo.reconnectWithAnotherPassword(context);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            }

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void connected(XMPPConnection connection) {

        AppLog.logDebug(TAG, "Server Connected!");
        // A successful login here makes Smack call authenticated() on its own; an already
        // authenticated connection gets that call directly in the else branch.
        if (!connection.isAuthenticated()) {
            loginXmppAccount(contextOfApplicationOnly, tcpconnection);
        } else {
            AppLog.logDebug(TAG, "User Logged In Already");
            // Null is harmless because authenticated() ignores both of its arguments.
            authenticated(null, false);

        }


    }

    @Override
    public void connectionClosed() {

        showToastHere("ConnectionCLosed!");
        AppLog.logDebug(TAG, "ConnectionCLosed!");
        // Unlike connectionClosedOnError, a normal close refreshes the chat screen's last-seen
        // state, with isClosed = true.
        updateLastSeenUi(contextOfApplicationOnly, true);


    }


    @Override
    public void connectionClosedOnError(Exception e) {
        showToastHere("ConnectionClosedOn Error!!!");
        AppLog.logDebug(TAG, "ConnectionClosedOn Error!");
    }

    @Override
    public void reconnectingIn(int seconds) {


        AppLog.logDebug(TAG, "Reconnecting in " + seconds);

    }

    @Override
    public void reconnectionFailed(Exception e) {
        showToastHere("ReconnectionFailed!");
        AppLog.logDebug(TAG, "ReconnectionFailed!");

    }

    @Override
    public void reconnectionSuccessful() {
        showToastHere("REConnected");
        AppLog.logDebug(TAG, "ReconnectionSuccessful");
        // Repeats the whole authenticated sequence, so presence, chat listener, network receiver
        // and resend are redone after every reconnection.
        authenticated(null, false);

    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        AppLog.logDebug(TAG, "Logged in Authenticated!");

        // Passes isClosed = false so an open chat screen refreshes its last-seen state for a live
        // connection.
        updateLastSeenUi(contextOfApplicationOnly, false);

        AlmevoChatSmackConnector.sendPresence(Presence.Type.available, Presence.Mode.available, tcpconnection);
        // Runs on every authentication, so the same listener object is handed to the ChatManager
        // each time.
        ChatManager.getInstanceFor(tcpconnection).addChatListener(mChatManagerListener);
        NetworkChangeReceiver.register(contextOfApplicationOnly);
        resendUnsentMessages(contextOfApplicationOnly);
        showToastHere("Connected!");
    }

    /**
     * Back online: the messages stored while the connection was down go out now.
     */
    private void resendUnsentMessages(Context context) {
        // The four extras are read back under the same keys in
        // ServiceDbUnsentMessagSend.onHandleIntent; renaming a key on one side breaks the resend.
        Intent intent = new Intent(context, ServiceDbUnsentMessagSend.class);
        intent.putExtra("KEY_OWN_USER_ID", SharedPrefUtils.getUserID(context));
        intent.putExtra("KEY_XMPP_PASSWORD", ChatUtility.getSmackPassword(context));
        intent.putExtra("KEY_DEVICE_ID", AppUtils.getDeviceId(context));
        intent.putExtra("KEY_USER_NAME", SharedPrefUtils.getUserName(context));
        try {
            context.startService(intent);
        } catch (IllegalStateException appInBackground) {
            // Android refuses to start services for an app in the background: the next sign-in does it
        }
    }


    private void showToastHere(final String message) {

        if (isToastEnable) {
            // Posting to the main looper lets callbacks that arrive on other threads show a toast,
            // which needs a looper thread.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    contextOfApplicationOnly,
                                    message, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });

        }
    }


    /**
     * Uses the chat activity held by the application object. Only when the application is not
     * ApplicationAlmevo does it fall back to the context itself. With no chat screen nothing
     * happens, and every error is printed, not thrown.
     */
    private void updateLastSeenUi(Context context, final boolean isClosed) {
        try {
            if (context != null) {


                ActivityChat4 activityContext = null;
                if (context.getApplicationContext() instanceof ApplicationAlmevo) {
                    activityContext = ((ApplicationAlmevo) (context.getApplicationContext())).getInstanceOfChatActivity();
                } else if (context instanceof ActivityChat4) {
                    activityContext = (ActivityChat4) context;
                }
                try {
                    if (activityContext != null) {
                        // Final copy captured by the anonymous Runnable handed to
                        // AppUtils.runOnMainThread; getLastSeen's errors are printed inside it.
                        final ActivityChat4 finalActivityContext = activityContext;
                        AppUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    finalActivityContext.getLastSeen(isClosed);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
