package com.almevo.controller.listeners;

import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;

/**
 * The app's small callback types, one holder for all of them.
 */
public final class ActionCallbacks {

    private ActionCallbacks() {
    }

    /** Delivers the result of a request or a background job. */
    public interface ResponseCallback<T> {
        void onSuccessResponse(T response);
    }

    /** Work handed to AppUtils.runTask. */
    public interface Task {
        void runIt();
    }

    /** Updates the open chat screen. */
    public interface ChatUiUpdater {
        void updateUI(ActivityChat4 activityChat4);
    }

    /** Told when the XMPP connection has been closed. */
    public interface ConnectionStoppedListener {
        void disConnectedSuccessfully();
    }

    /** Told when a link inside a text is clicked. */
    public interface LinkClickListener {
        void onLinkClicked(String url);
    }
}
