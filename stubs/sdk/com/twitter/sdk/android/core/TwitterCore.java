// Stand-in for Twitter Kit 1.x (com.twitter.sdk.android.core), which no registry serves.
// Twitter sign-in is not rebuilt: no session is ever active, so the app's code takes its
// "not connected" paths.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient();
    }

    public void logOut() {
        sessionManager.clearActiveSession();
    }
}
