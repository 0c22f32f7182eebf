/*
 * Shows one section for each NotificationMediumSetting. Each section has a header chosen from the
 * medium's name and a nested list of that medium's events. Each bind builds a new
 * NotificationSettingChildAdapter for the nested list and hands it the medium's name and the
 * activity. That lets clicks in the nested rows write back into the activity's mediumSettings.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.notificationSetting.NotificationEventsSetting;
import com.almevo.datamodals.notificationSetting.NotificationMediumSetting;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityNotificationSettings;

import java.util.ArrayList;

public class NotificationSettingParentAdapter extends BaseListAdapter {
    /**
     * Passed unchanged to every child adapter so their clicks can update the activity's state.
     */
    ActivityNotificationSettings activity;

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.recyclerView_email)
        RecyclerView recyclerViewEmail;
        @Bind(R.id.textView_header)
        TextView textViewHeader;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object obj, int position) {
        bindMedium((ViewHolder) holder, (NotificationMediumSetting) obj, position);
    }

    public NotificationSettingParentAdapter(Context context, ArrayList<NotificationMediumSetting> list,
                                            ActivityNotificationSettings activity) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_notification_list_email;
    }

    protected ViewHolder createHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindMedium(final ViewHolder holder, final NotificationMediumSetting medium,
                              final int position) {
        if (medium != null) {
            // Only the exact names "SMS", "Email" and "Push" set a header. Any other name leaves
            // the header's visibility and text as a recycled holder last had them.
            if (medium.getNotificationMedium().getText().equals("SMS")) {
                holder.textViewHeader.setVisibility(View.VISIBLE);
                holder.textViewHeader.setText("SMS ME WHEN");
            } else if (medium.getNotificationMedium().getText().equals("Email")) {
                holder.textViewHeader.setVisibility(View.VISIBLE);
                holder.textViewHeader.setText("EMAIL ME WHEN");
            } else if (medium.getNotificationMedium().getText().equals("Push")) {
                holder.textViewHeader.setVisibility(View.VISIBLE);
                holder.textViewHeader.setText("NOTIFY ME WHEN");
            }
        }
        // The event list is cast to ArrayList for the child adapter's constructor, which throws
        // ClassCastException if the getter returns another List type. The medium's text becomes
        // the child's mediumName, so it picks the matching activity entry.
        NotificationSettingChildAdapter adapter = new NotificationSettingChildAdapter(context, (ArrayList<NotificationEventsSetting>) medium.getNotificationEventsSetting(), medium.getNotificationMedium().getText(), activity);
        AppUtils.setupLinearLayout(context, holder.recyclerViewEmail, adapter);
    }
}
