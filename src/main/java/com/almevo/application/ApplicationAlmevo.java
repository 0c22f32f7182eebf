package com.almevo.chating_module;

import android.content.Context;

import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseAppContext;

public class ApplicationAlmevoSmack  extends BaseAppContext {

    private ActivityChat4 instanceOfChatActivity = null;
    private FragmentChatUserListing fragmentChatUserListing;

    /**
     * Starts a connection only when a connector exists and is not already valid. A null context,
     * or a signed-out user with no connector, leaves things untouched.
     */
    public static synchronized void initSmackConnection(Context appContext) {

        if (appContext != null) {

            AlmevoChatSmackConnector connector = getSmackConnectorInstance(appContext);

            if (connector == null || !connector.isValidConnection()) {
                if (connector != null) {
                    connector.connect("Application Class");

                }
            }

        }

    }

    /**
     * Returns null when the context is null, the "SIGININ" flag is false, or the stored user id is
     * blank. Otherwise returns the shared instance for this user id, password and device id.
     */
    public static synchronized AlmevoChatSmackConnector getSmackConnectorInstance(Context activity) {

        AlmevoChatSmackConnector connector = null;

        if (activity != null) {

            String pass = ChatUtility.getSmackPassword(activity);
            String username = SharedPrefUtils.getUserID(activity);
            String trackerId = AppUtils.getDeviceId(activity);

            // Only signed-in users with a user id get a chat connection
            if (SharedPrefUtils.getInstance(activity).getValue("SIGININ", false) && !AppUtils.isBlankValue(username)) {

                connector = AlmevoChatSmackConnector.getInstance(activity,
                        username,
                        pass,
                        trackerId);
            }

        }
        return connector;
    }

    public static synchronized void reconnectWithAnotherPassword(final Context appContext) {

        if (appContext == null) {
            return;
        }

        // initSmackConnection runs only from the disconnect callback, so no new connection starts
        // while the old instance is still being torn down. The password is re-read from storage at
        // that point.
        AlmevoChatSmackConnector.disconnectAndResetInstance(new ActionCallbacks.ConnectionStoppedListener() {
            @Override
            public void disConnectedSuccessfully() {

                initSmackConnection(appContext);

            }
        });

    }

    public ActivityChat4 getInstanceOfChatActivity() {
        return instanceOfChatActivity;
    }

    public void setInstanceOfChatActivity(ActivityChat4 instanceOfChatActivity) {
        this.instanceOfChatActivity = instanceOfChatActivity;
    }

    public void setfragmentChatUsersList(FragmentChatUserListing fragmentChatUserListing) {
        this.fragmentChatUserListing  = fragmentChatUserListing;
    }

    public FragmentChatUserListing getFragmentChatUsersList() {
        return fragmentChatUserListing;
    }
}
