// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Gives the handler of MoEngage push payloads.
package com.moengage.push;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final PushHandler pushHandler = new PushHandler();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }
}
