/*
 * Shows the topics chosen for a new story, one item per Topics entry, each with a remove button.
 * Binding sets the label, shows the left layout only on the first item and the right layout only
 * on the last. A tap on remove asks ActivityAddNewStory to drop that index. The list is held by
 * reference and is not copied, so the count and labels follow whatever the caller's list holds.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Topics;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.ActivityAddNewStory;

import java.util.List;

public class AddStortTopicsAdapter extends RecyclerView.Adapter {
    private List<Topics> topics;
    private Context context;
    BaseActivity baseActivity;
    ActivityAddNewStory activity;
    SharedPrefUtils prefs;

    public AddStortTopicsAdapter(Context context, List<Topics> topics, ActivityAddNewStory activity) {
        this.context=context;
        this.activity=activity;
        this.topics = topics;
        prefs=SharedPrefUtils.getInstance(this.context);
        // baseActivity stays null when the context is not a BaseActivity.
        if(this.context instanceof  BaseActivity){
            baseActivity= (BaseActivity) this.context;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    /**
     * Reassigned on every bind, so it only ever holds the topic bound last.
     */
    Topics selectedTopic;
    public SimpleViewHolder newViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_layout, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        bindTopic((SimpleViewHolder)holder_,position);
    }

    int selectedIndex=0;
    public void bindTopic(SimpleViewHolder holder, final int position) {
        selectedTopic =topics.get(position);
        // Both edge layouts are hidden first, so a reused holder does not keep one that was shown
        // for an earlier position.
        holder.leftLayout.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.GONE);
        // With three topics, position 0 shows leftLayout, position 2 shows rightLayout and
        // position 1 shows neither. With a single topic only leftLayout shows, because the first
        // test wins.
        if(position==0){
            holder.leftLayout.setVisibility(View.VISIBLE);
        }else if(position==topics.size()-1){
            holder.rightLayout.setVisibility(View.VISIBLE);
        }
        holder.skuText.setText(selectedTopic.getName());
        // The position is stored as a tag and read back on click, rather than taken from the
        // captured parameter.
        holder.ib_remove.setTag(position);
        holder.ib_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // A tag at or past the end of the current list is ignored, for example a tag of 4
                // after the list has shrunk to three. A null activity also skips the removal.
                if(topics.size()>position) {
                    if (activity != null) {
                        activity.removeTopic(position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ib_remove)  ImageButton ib_remove;
        @Bind(R.id.left_layout)  View leftLayout;
        @Bind(R.id.right_layout) View rightLayout;
        @Bind(R.id.sku_text) TextView skuText;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
