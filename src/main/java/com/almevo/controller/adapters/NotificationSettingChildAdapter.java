/*
 * Lists the notification events of one medium as rows with a check icon, a name and a divider.
 * Clicking a row flips the event's selected flag. It makes the same change in the matching event
 * in the activity's mediumSettings, marks the settings as changed and shows the done button. It
 * then redraws that row.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.notificationSetting.NotificationEventsSetting;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityNotificationSettings;

import java.util.ArrayList;

public class NotificationSettingChildAdapter extends BaseListAdapter {
    ActivityNotificationSettings activity;
    /**
     * Chooses which entry of activity.mediumSettings each click writes to: "Email" and "Push"
     * match by name, and any other value is treated as "SMS".
     */
    String mediumName;

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.page_name)
        TextView pageName;
        @Bind(R.id.check_status)
        ImageView checkStatus;
        @Bind(R.id.page_button)
        LinearLayout pageButton;
        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;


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
        bindEvent((ViewHolder) holder, (NotificationEventsSetting) obj, position);
    }

    /**
     * The list goes to the base adapter and is what mDataList.size() is measured against when the
     * divider is decided.
     */
    public NotificationSettingChildAdapter(Context context, ArrayList<NotificationEventsSetting> list,
                                             String mediumName, ActivityNotificationSettings activity ) {
        super(context, list);
        this.activity = activity;
        this.mediumName = mediumName;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_item_fb_page;
    }

    protected ViewHolder createHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindEvent(ViewHolder holder, final NotificationEventsSetting event, final int position) {

        // The icon is reset on every bind, because recycled holders would otherwise keep the
        // previous row's icon.
        if (event.getSelected()) {
            holder.checkStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_more_36));
        } else {
            holder.checkStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_more_35));
        }

        holder.pageName.setText(event.getText());

        // A fresh listener is set on each bind, replacing the one from the holder's previous row;
        // it captures this event and position.
        holder.pageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the event and mirror the change into the activity's settings list
                if (event.getSelected()) {
                    event.setSelected(false);
                    // The mirror assumes the activity's event list for this medium holds the same
                    // events in the same order. For example, with media [Email, Push, SMS],
                    // mediumName "Push" and position 2, indexOfMedium returns 1 and event 2 of
                    // entry 1 is deselected.
                    if (mediumName.equals("Email")) {
                        activity.mediumSettings.get(indexOfMedium("Email")).getNotificationEventsSetting().get(position).setSelected(false);
                    } else if (mediumName.equals("Push")) {
                        activity.mediumSettings.get(indexOfMedium("Push")).getNotificationEventsSetting().get(position).setSelected(false);
                    } else {
                        activity.mediumSettings.get(indexOfMedium("SMS")).getNotificationEventsSetting().get(position).setSelected(false);
                    }
                } else {
                    event.setSelected(true);
                    if (mediumName.equals("Email")) {
                        activity.mediumSettings.get(indexOfMedium("Email")).getNotificationEventsSetting().get(position).setSelected(true);
                    } else if (mediumName.equals("Push")) {
                        activity.mediumSettings.get(indexOfMedium("Push")).getNotificationEventsSetting().get(position).setSelected(true);
                    } else {
                        activity.mediumSettings.get(indexOfMedium("SMS")).getNotificationEventsSetting().get(position).setSelected(true);
                    }
                }
                // These two steps mark the screen as having unsaved edits whichever way the toggle
                // went.
                activity.settingsChanged = true;
                activity.topDoneButton.setVisibility(View.VISIBLE);
                // Rebinds only this row, so bindEvent swaps the icon to match the new flag.
                notifyItemChanged(position);
            }
        });

        // Only the last row hides its divider; the else branch matters because a recycled former
        // last row would stay hidden.
        if(position == mDataList.size()-1){
            holder.lineHorizontal.setVisibility(View.GONE);
        } else {
            holder.lineHorizontal.setVisibility(View.VISIBLE);
        }
    }

    // Falls back to the first medium when no name matches
    private int indexOfMedium(String name) {
        // An exact, case-sensitive match on the medium's text; when names repeat, the first one
        // wins. An empty list also yields 0, and the caller's get(0) then throws.
        for (int i = 0; i < activity.mediumSettings.size(); i++) {
            if (activity.mediumSettings.get(i).getNotificationMedium().getText().equals(name))
                return i;
        }
        return 0;
    }
}
