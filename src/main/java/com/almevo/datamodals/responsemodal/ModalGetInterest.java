/*
 * Gson fills topics from the reply's topics key. The getter returns that deserialized list, which
 * is null when the key is absent.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Topics;

import java.util.List;

/**
 * Topics a user can pick as interests.
 */
public class ModalGetInterest {

    @SerializedName("topics")
    @Expose
    private List<Topics> topics;

    public List<Topics> getTopics() {
        return topics;
    }
}
