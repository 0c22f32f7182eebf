/*
 * Application object that sets up shared services when the process starts and holds app-wide
 * state. onCreate stores the singleton, initializes the local database, preferences, image loader
 * and Zendesk config, and registers a lifecycle counter that drives sIsOnBackground. It then tries
 * a chat connection. The static chat methods read the signed-in flag, user id, chat password and
 * device id from preferences on every call, so a connector exists only once a user has signed in.
 * reconnectWithAnotherPassword tears the connection down and rebuilds it through that same path.
 */
package com.almevo.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.GcmHelper;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseAppContext;
import com.activeandroid.ActiveAndroid;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ApplicationAlmevo  extends BaseAppContext {

    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

    /**
     * Assigned first in onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static ApplicationAlmevo instance;
    /**
     * True while none of the app's screens is started; the chat login then sends no presence.
     */
    public static boolean sIsOnBackground = true;

    /**
     * References that a chat screen and the user-list fragment register for app-wide access; both
     * stay null until set and nothing here clears them.
     */
    private ActivityChat4 instanceOfChatActivity = null;
    private FragmentChatUserListing fragmentChatUserListing;
    private SharedPrefUtils prefs;
    private MixpanelAPI analytics;
    private Tracker tracker;
    /**
     * Number of currently started activities, changed only by the lifecycle callbacks registered
     * in onCreate.
     */
    private int startedActivities;

    public static ApplicationAlmevo getInstance() {
        return instance;
    }

    /**
     * Opens the local database and the preference store, sets up the image loader, and signs a
     * signed-in user in to chat.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the remaining setup so code run during it can already reach getInstance.
        instance = this;
        ActiveAndroid.initialize(this);
        prefs = SharedPrefUtils.getInstance(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ZendeskConfig.INSTANCE.init(getString(R.string.base_url));
        // Counts starts minus stops: A starts (1), B opens over it (2), A stops (1, still
        // foreground), B stops (0, background). Android starts the incoming screen before it stops
        // the outgoing one, so moving between screens never drops the count to zero.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                sIsOnBackground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                sIsOnBackground = startedActivities <= 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Runs last, after preferences and the lifecycle hooks are in place; it connects nothing
        // unless a user is already signed in.
        initSmackConnection(this);
    }

    /**
     * The preference store the app reads, replaced when a screen has refreshed it.
     */
    public void updatePrefs(SharedPrefUtils prefs) {
        this.prefs = prefs;
    }

    /**
     * Lazily creates one Mixpanel client on the first call and returns it afterwards; synchronized
     * so concurrent first calls cannot build two.
     */
    public synchronized MixpanelAPI getAnalytics() {
        if (analytics == null) {
            analytics = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN);
        }
        return analytics;
    }

    /**
     * Uses the same lazy, synchronized pattern for the Google Analytics tracker, keyed by
     * GcmHelper.analyticsId.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(GcmHelper.analyticsId);
        }
        return tracker;
    }

    /**
     * Connects only when a connector exists, meaning a signed-in user with an id, and it reports
     * no valid connection. A null context, a signed-out user or an already valid connection leave
     * everything unchanged.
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
     * Returns null for a null context, when the SIGININ flag is false or absent, or when the user
     * id is blank. Otherwise it asks AlmevoChatSmackConnector for a connector built from the
     * current user id, chat password and device id.
     */
    public static synchronized AlmevoChatSmackConnector getSmackConnectorInstance(Context activity) {

        AlmevoChatSmackConnector connector = null;

        if (activity != null) {

            String pass = ChatUtility.getSmackPassword(activity);
            String username = SharedPrefUtils.getUserID(activity);
            String trackerId = AppUtils.getDeviceId(activity);

            // Only signed-in users with a user id get a chat connection
            if (SharedPrefUtils.getInstance(activity).getValue("SIGININ", false) && !AppUtils.isBlank(username)) {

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

        // The new connection starts only from the disconnect callback, so initSmackConnection
        // reads the current password after the old session has stopped.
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
