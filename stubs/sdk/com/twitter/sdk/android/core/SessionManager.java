// Stand-in for Twitter Kit 1.x (com.twitter.sdk.android.core), which no registry serves.
// Holds the signed-in session; with no sign-in available it stays empty.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
