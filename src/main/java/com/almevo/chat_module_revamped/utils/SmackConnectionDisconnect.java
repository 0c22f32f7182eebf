/*
 * Closes an XMPP connection off the UI thread and then tells a callback on the UI thread that the
 * work is done.
 */
package com.almevo.chat_module_revamped.utils;

import android.os.AsyncTask;

import com.almevo.controller.listeners.ActionCallbacks;

import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class SmackConnectionDisconnect extends AsyncTask<Void, Void, Void> {

    private final ActionCallbacks.ResponseCallback<Boolean> onResponse;
    private final XMPPTCPConnection connection;

    public SmackConnectionDisconnect(XMPPTCPConnection connection, ActionCallbacks.ResponseCallback<Boolean> onResponse) {
        this.connection = connection;
        this.onResponse = onResponse;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            if (connection != null) {
                // Automatic reconnection is switched off before disconnecting, so the reconnection
                // manager does not reopen this connection. Each step has its own try, so a failure
                // in the first still lets the disconnect run.
                try {
                    ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The callback always gets true, even when a step above threw, so it signals
            // completion rather than success.
            if (onResponse != null) {
                onResponse.onSuccessResponse(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
