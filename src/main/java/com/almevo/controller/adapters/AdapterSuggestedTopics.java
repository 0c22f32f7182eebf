/*
 * Lists suggested topics, marking the one whose name equals the host screen's current search text,
 * and lets the user add a topic by tapping its row. The screen is kept as a field so bindTopic can
 * read its searchText and call addTopic; each row also hides its divider when it is the last in
 * the list.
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

public class AdapterSuggestedTopics extends BaseListAdapter
{

    /**
     * Set once in the constructor; bindTopic reads it on every bind, so it must be non-null.
     */
    ActivityAddTopics activity;
    
    @Override
    protected BaseViewHolder createViewHolder(View v)
    {
        return createTopicHolder(v);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder b, Object obj, int position)
    {
        bindTopic((ViewHolder) b, (Topics) obj, position);
    }

    public AdapterSuggestedTopics(Context context, ArrayList<Topics> objects, ActivityAddTopics activity)
    {
        super(context, objects);
        this.activity = activity;
    }

    @Override
    protected int getChildLayoutID()
    {
        return R.layout.view_suggested_topic;
    }

    protected ViewHolder createTopicHolder(View v)
    {
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    protected void bindTopic(ViewHolder holder, final Topics topic, int position)
    {
        // A null entry skips binding entirely, leaving whatever the holder last showed.
        if (topic != null)
        {
            holder.topicName.setText(topic.getName());
            // Highlight the topic that exactly matches the current search text
        	if (topic.getName().equals(activity.searchText))
        	{
        		holder.topicName.setTextColor(context.getResources().getColor(R.color.red_color));
        	}
        	else
        	{
        		holder.topicName.setTextColor(context.getResources().getColor(R.color.black));
        	}
        	
        	// Only the final row loses its divider: with four topics, position 3 gives 4 == 3 + 1
        	// and hides it, while positions 0 to 2 show it.
        	if(mDataList.size()==position+1)
        	{
        		holder.lineView.setVisibility(View.GONE);
        	}
        	else
        	{
        		holder.lineView.setVisibility(View.VISIBLE);
        	}
             // The click is attached to the container rather than the whole row, and captures this
             // topic for addTopic.
             holder.resultLl.setOnClickListener(new View.OnClickListener()
             {
                 @Override
                 public void onClick(View v)
                 {
                	 activity.addTopic(topic);
                 }
             });
        }
    }

    public class ViewHolder extends BaseViewHolder
    {
    	@Bind(R.id.topic_name)
        TextView topicName;
    	@Bind(R.id.hint_drawable_right)
    	ImageView hintDrawableRight;
    	@Bind(R.id.result_ll)
    	LinearLayout resultLl;
    	@Bind(R.id.line_view)
    	View lineView;
    	
        public ViewHolder(View v)
        {
            super(v);
        }
    }

    

}
