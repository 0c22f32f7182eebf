/*
 * Lays out a story detail list: the story header, a buttons row and the story's comments, each
 * bound by helpers of StoryCommentsBaseAdapter. getItemViewType decides the row kind from the item
 * class and its position. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the item and calls the matching bind method. Binding the buttons row casts item 0 to
 * ModelGetStory, so the list must start with the story.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.almevo.R;
import com.almevo.datamodals.Comments;
import com.almevo.datamodals.ModelGetStory;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityStory;

import java.util.List;

public class StoryCommentsAdapter extends StoryCommentsBaseAdapter {

    /**
     * All arguments go to the base adapter; this class only adds the view type mapping and the
     * binding dispatch.
     */
    public StoryCommentsAdapter(Context context, List<Object> objects, boolean appendProgress, ActivityStory data, int position, String sectionName) {
        super(context, objects, appendProgress, data, position, sectionName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case -1: // end of list
                view = inflateView(R.layout.adapter_view_feed_finished, parent);
                viewHolder = new GenericViewHolder(view);
                break;
            case 0:
                view = inflateView(R.layout.adapter_view_feed_story, parent);
                viewHolder = new StoryHeaderViewHolder(view);
                break;
            case 1:
                view = inflateView(R.layout.adapter_view_comments, parent);
                viewHolder = new CommentsViewHolder(view);
                break;
            case 2:
                view = inflateView(R.layout.post_details_post_buttons, parent);
                viewHolder = new ButtonsViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null or empty list and the end-of-list type bind nothing.
        if (items == null || items.size() == 0 || holder == null || (holder.getItemViewType() == -1)) {
            return;
        }
        switch (holder.getItemViewType()) {
            case 0:
                ModelGetStory story = (ModelGetStory) items.get(position);
                bindStoryHeader((StoryHeaderViewHolder) holder, story, position);
                break;
            case 1:
                Comments comment = (Comments) items.get(position);
                bindComment((CommentsViewHolder) holder, comment, position);
                break;

            case 2:
                // buttons belong to the story at the top of the list
                ModelGetStory modelGetStory = (ModelGetStory) items.get(0);
                bindButtons((ButtonsViewHolder) holder, modelGetStory, position);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return AppUtils.isEmpty(items) ?
                0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return -1;
        } else if (items.get(position) instanceof ModelGetStory) {
            return 0;
        } else if (position == 1) {
            return 2;
        }
        // Every other item is treated as a comment, so onBindViewHolder requires it to be a
        // Comments instance.
        return 1;
    }

}
