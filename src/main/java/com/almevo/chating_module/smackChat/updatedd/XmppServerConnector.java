/*
 * Opens or logs in the shared XMPP connection on a background thread while a progress dialog is
 * shown. With no connection it asks the application to build one. A connection that is already
 * connected and authenticated is left alone. A disconnected one is connected, and a connected but
 * unauthenticated one is logged in. As an AsyncTask, it creates the dialog in onPreExecute on the
 * UI thread and stops it in onPostExecute.
 */
package com.almevo.chating_module.smackChat.updatedd;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.chating_module.smackChat.updatedd.listenerandcallbacks.AlmevoXMPPConnectionListener;
import com.almevo.controller.api.ProgressDialogHelper;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class XmppServerConnector extends AsyncTask<Void, Void, Boolean> {
    ProgressDialogHelper dialog ;

    private XMPPTCPConnection connection;
    private boolean connected;
    private boolean isconnecting;
    private String caller = "";
    private final Context contextOfApplicationOnly ;

    public XmppServerConnector(Context contextOfApplicationOnly,XMPPTCPConnection xmppConnection, String caller) {
        this.connection = xmppConnection;
        this.caller = caller;
        this.contextOfApplicationOnly=contextOfApplicationOnly;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
         dialog =  new ProgressDialogHelper(contextOfApplicationOnly,true);
    }

    @Override
    protected synchronized Boolean doInBackground(Void... arg0) {
        // A null connection means the singleton has none yet or a disconnect cleared it, so setup
        // is handed to the application rather than done here.
        if (connection == null) {
           try{
               if (contextOfApplicationOnly !=null) {
                   ApplicationAlmevo appTemp = (ApplicationAlmevo) contextOfApplicationOnly.getApplicationContext();
                   ApplicationAlmevo.initSmackConnection(contextOfApplicationOnly);
               }
           }catch(Exception ex)
           {ex.printStackTrace();
           }
            return false;
        }

        if (connection.isConnected() && connection.isAuthenticated()) {
            return false;
        }
        isconnecting = true;
        showToastHere(caller + "=>connecting....");
        Log.d("Connect() Function", caller + "=>connecting....");
        try {
            if (!connection.isConnected()) {
                // connect() opens the socket and stream; this branch does not request a login
                // itself.
                connection.connect();
            } else if (!connection.isAuthenticated()) {
                AlmevoXMPPConnectionListener.loginXmppAccount(contextOfApplicationOnly,connection);
            }

            connected = true;

        } catch (IOException e) {
            // Each failure is only logged, and the task ends without retrying.
            showToastHere("("+caller+")IOException: ");
            Log.e("("+caller+")", "IOException: " + e.getMessage());
        }  catch (SmackException e) {
            Log.e("("+caller+")", "SMACKException: " + e.getMessage());
            showToastHere("("+caller+")SMACKException: ");
        } catch (XMPPException e) {
            showToastHere("("+caller+")XMPPException: ");
            Log.e("connect("+caller+")", "XMPPException: " + e.getMessage());
        }
        isconnecting = false;
        return false;

    }
    private void showToastHere(String text)
    {

    }
    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // Runs on the UI thread after doInBackground returns, including its early returns, so the
        // dialog opened in onPreExecute is stopped.
        dialog.stopDialog();
    }
}
