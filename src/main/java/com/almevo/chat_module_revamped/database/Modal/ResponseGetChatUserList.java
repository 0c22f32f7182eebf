package com.almevo.chat_module_revamped.database.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the chat sync requests. The threads request fills threads (the latest message of each
 * conversation) and latestSyncTime; the two-user sync fills messages, newest first.
 */
public class ResponseGetChatUserList {

    @SerializedName("threads")
    @Expose
    private List<Thread> threads;

    @SerializedName("messages")
    @Expose
    private List<Thread> messages;

    /**
     * Sent back as the next request's latestSyncTime.
     */
    @SerializedName("latestSyncTime")
    @Expose
    private String latestSyncTime;

    public List<Thread> getThreads() {
        return threads;
    }

    public List<Thread> getMessages() {
        return messages;
    }

    public String getLatestSyncTime() {
        return latestSyncTime;
    }
}
