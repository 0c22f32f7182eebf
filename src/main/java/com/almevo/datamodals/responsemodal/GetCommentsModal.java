/*
 * Gson fills the comments list from the reply's comments key; when that key is missing,
 * getComments returns null.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Comments;

import java.util.List;

/**
 * One page of comments.
 */
public class GetCommentsModal {

    @SerializedName("comments")
    @Expose
    private List<Comments> comments;

    public List<Comments> getComments() {
        return comments;
    }
}
