/*
 * Shows a story's topics as a row of tappable names, one cell per topic. onCreateViewHolder and
 * onBindViewHolder hand off to createSimpleViewHolder and bindSimpleViewHolder. A tap starts
 * ActivityListing for that topic and passes along an analytics JSON built from the story fields
 * given to the constructor. There is one view type, so every holder is a SimpleViewHolder.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Topics;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.ActivityAddNewStory;
import com.almevo.ui.activites.ActivityListing;

import java.util.List;

import org.json.JSONObject;

public class FeedTopicsAdapter extends RecyclerView.Adapter {


    private Context context;
    ActivityAddNewStory addStoryActivity;
    /**
     * Supplied by the caller; getItemCount reads its size on every call, so the list must be
     * non-null.
     */
    private List<Topics> topics;
    SharedPrefUtils prefs;


    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String response) {

        }
    };

    String storyId = "";
    String sourceTag = "";
    String pageId = "";
    String trackingKey = "";
    String sourceId = "";
    String userId = "";
    boolean isPublic;
    /**
     * Zero-based story index; the tap analytics send storyPosition + 1.
     */
    int storyPosition = 0;

    /**
     * Overwritten on each bind; the click listener reads the topic from the list by its tagged
     * index instead.
     */
    Topics selectedTopic;

    BaseActivity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates SimpleViewHolder.
        SimpleViewHolder holderSimple = (SimpleViewHolder) holder;
        bindSimpleViewHolder(holderSimple, position);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleViewHolder viewHolder = createSimpleViewHolder(parent, viewType);
        return viewHolder;
    }

    public FeedTopicsAdapter(Context context, boolean isPublic, String storyId,
                             String pageId, String sourceId,
                             List<Topics> topics,
                             String trackingKey, int storyPosition) {
        this.context = context;
        this.addStoryActivity = addStoryActivity;

        this.storyId = storyId;
        this.pageId = pageId;
        this.trackingKey = trackingKey;
        this.sourceId = sourceId;
        userId = SharedPrefUtils.getInstance(this.context).getValue("USERID", "");

        this.isPublic = isPublic;
        this.topics = topics;

        this.storyPosition = storyPosition;
        prefs = SharedPrefUtils.getInstance(this.context);

        // activity stays null when the context is not a BaseActivity.
        if (this.context instanceof BaseActivity) {
            activity = ((BaseActivity) this.context);
        }

    }


    public SimpleViewHolder createSimpleViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_topic_layout, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }


    public void bindSimpleViewHolder(SimpleViewHolder holder, int position) {

        selectedTopic = topics.get(position);

        // Resets both spacers because holders are recycled. Example: three topics give a left
        // spacer on cell 0 and a right one on cell 2; a single topic gets only the left spacer,
        // since the else-if never runs for position 0.
        holder.leftLayout.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.GONE);

        // Edge spacing only for the first and last topic
        if (position == 0) {
            holder.leftLayout.setVisibility(View.VISIBLE);
        } else if (position == topics.size() - 1) {
            holder.rightLayout.setVisibility(View.VISIBLE);
        }

        holder.skuText.setText(selectedTopic.getName());

        // The position is kept in the tag so the listener looks the topic up when tapped.
        holder.skuText.setTag(position);


        holder.skuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int index = (int) v.getTag();

                // Ignores the tap if the list has shrunk since binding.
                if (topics.size() <= index) {
                    return;
                }

                Intent intent = new Intent(context, ActivityListing.class);

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put(AnalyticsKeys.KEY_STORY_ID, storyId);
                    jsonObject.put(AnalyticsKeys.KEY_SECTION, pageId);
                    jsonObject.put(AnalyticsKeys.KEY_ACTION_TAG, "Topic");
                    jsonObject.put(AnalyticsKeys.KEY_STORY_POSITION, storyPosition + 1);
                    jsonObject.put(AnalyticsKeys.KEY_ITEM_POSITION, index + 1);
                    jsonObject.put(AnalyticsKeys.KEY_ARTICLE_ID, sourceId);

                    // The source key is added only when trackingKey is non-null and not blank.
                    if (trackingKey != null && trackingKey.trim().length() > 0) {
                        jsonObject.put(AnalyticsKeys.KEY_SOURCE, trackingKey);
                    }
                    // Placed inside the try, so if a put throws, the intent starts without the
                    // JSONOBJ extra.
                    intent.putExtra("JSONOBJ", jsonObject.toString());
                } catch (Exception ex) {

                }
                // The listing is opened by topic: the name goes in as query and the id as topicId.
                intent.putExtra("resourceType", "topic");
                intent.putExtra("query", topics.get(index).getName());
                intent.putExtra("topicId", topics.get(index).getId());
                intent.putExtra("isFromTopicClick", true);

                context.startActivity(intent);


            }
        });

    }


    @Override
    public int getItemCount() {
        // Reads the list size on each call, so one cell per topic.
        return topics.size();
    }

    /**
     * Holder for one topic; its fields are set by ButterKnife.bind in the constructor.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sku_text)
        TextView skuText;
        @Bind(R.id.left_layout)
        View leftLayout;
        @Bind(R.id.right_layout)
        View rightLayout;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
