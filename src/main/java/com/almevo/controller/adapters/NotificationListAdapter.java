/*
 * A RecyclerView adapter that shows the text of each NotificationEventsSetting in the settings
 * list as one row. onCreateViewHolder hands off to inflateViewHolder, which inflates
 * view_item_fb_page into a SimpleViewHolder whose fields ButterKnife fills. onBindViewHolder hands
 * off to bindItem, which fills only the name text.
 */
package com.almevo.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.notificationSetting.NotificationEventsSetting;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list that backs both getItemCount and bindItem; position n in the RecyclerView is
     * element n here.
     */
    private List<NotificationEventsSetting> settings = new ArrayList<>();


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only place holders are created, whatever
        // the viewType.
        bindItem((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_fb_page, parent, false);
        return new SimpleViewHolder(view);
    }

    public void bindItem(SimpleViewHolder holder, int position) {
        // Only the text is set; checkStatus, pageButton and lineHorizontal keep whatever state the
        // layout or an earlier bind gave them.
        holder.pageName.setText(settings.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.page_name)
        TextView pageName;
        @Bind(R.id.check_status)
        ImageView checkStatus;
        @Bind(R.id.page_button)
        LinearLayout pageButton;
        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView, so pageName is set before bindItem can run.
            ButterKnife.bind(this, itemView);
        }
    }
}
