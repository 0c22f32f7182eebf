// Stand-in for Twitter Kit 1.x (com.twitter.sdk.android.core), which no registry serves.
// A signed-in Twitter user.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
