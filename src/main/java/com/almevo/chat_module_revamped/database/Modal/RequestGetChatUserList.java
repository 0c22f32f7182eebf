package com.almevo.chat_module_revamped.database.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the chat-threads request: one page of the user's threads, only those changed since
 * latestSyncTime when it is set.
 */
public class RequestGetChatUserList {

    @SerializedName("pageNumber")
    @Expose
    private int pageNumber;

    @SerializedName("size")
    @Expose
    private int size;

    /**
     * The latestSyncTime of the previous reply; left null for a full sync.
     */
    @SerializedName("latestSyncTime")
    @Expose
    private String latestSyncTime;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setLatestSyncTime(String latestSyncTime) {
        this.latestSyncTime = latestSyncTime;
    }
}
