/*
 * Shows the topics the user has chosen, each row with the topic name and a remove icon. The
 * overrides give BaseListAdapter the row layout id, a holder for each row, and a binding step per
 * item; setValuesOnView casts each item to Topics and passes it on to bindTopic. Tapping remove
 * deletes the entry from the shared mDataList, refreshes the list and calls removeTopic on the
 * owning ActivityAddTopics, so the adapter and the activity each drop the topic.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.Topics;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityAddTopics;

import java.util.ArrayList;
import java.util.List;

public class AdapterSelectedTopics extends BaseListAdapter {
    /**
     * The owning screen, used for dimension resources and to report each removal.
     */
    ActivityAddTopics activity;

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object item, int position) {
        // Every item must be a Topics and every holder this class's ViewHolder, otherwise the
        // casts throw ClassCastException.
        bindTopic((AdapterSelectedTopics.ViewHolder) holder, (Topics) item, position);
    }

    public AdapterSelectedTopics(Context context, List<Topics> list, ActivityAddTopics activity) {
        // The list is cast to ArrayList, so the caller must pass an actual ArrayList or the
        // constructor throws ClassCastException.
        super(context, (ArrayList) list);
        this.activity = activity;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_item_selected_topic;
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    protected void bindTopic(final ViewHolder holder, final Topics topic, int position) {
        // A null topic leaves the row's views exactly as they were last bound.
        if (topic != null) {

            holder.topicTv.setText(topic.getName());
            holder.removeTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the row was bound.
                    // notifyDataSetChanged then rebinds every row, so positions, listeners and
                    // margins are computed again.
                    mDataList.remove(position);
                    notifyDataSetChanged();
                    activity.removeTopic(topic);
                }
            });
            // Every row gets the dp_16 margin on its left, and only the last row also gets it on
            // its right. With three topics, positions 0 and 1 get a left margin and position 2
            // gets both. A single topic takes this first branch, so it gets only the left margin.
            if (position == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, 0, 0);
                holder.mainContent.setLayoutParams(params);
            } else {
                // indexOf returns the first element equal to this one, so the last-row test relies
                // on how Topics defines equals when the list holds duplicates.
                if (mDataList.indexOf(mDataList.get(position)) == mDataList.size() - 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, activity.getResources().getDimensionPixelSize(R.dimen.dp_16), 0);
                    holder.mainContent.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, 0, 0);
                    holder.mainContent.setLayoutParams(params);
                }

            }
        }
    }

    /**
     * Holder for one topic row; its three fields are filled by the generated ViewBinder.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.remove_topic)
        ImageView removeTopic;
        @Bind(R.id.topic_tv)
        TextView topicTv;
        @Bind(R.id.main_content)
        LinearLayout mainContent;

        public ViewHolder(View view) {
            super(view);
        }
    }


}
