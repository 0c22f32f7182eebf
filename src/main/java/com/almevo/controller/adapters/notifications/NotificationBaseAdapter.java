/*
 * Holds the shared list of stored notifications and fills the two row kinds that a subclass
 * creates from it. Each bind helper writes title, time, message and image into a holder and shows
 * or hides the unread marker. It also attaches a click listener that marks the notification read
 * by its deep link, resolves that link to an Intent with analytics details, adds the stored JSON
 * and the message as extras, and starts the activity. The listeners read the list when the click
 * happens, so they act on whatever list setNotifications has put in place.
 */
package com.almevo.controller.adapters.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public abstract class NotificationBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and read directly by the subclass; it may be null, which the subclass treats as an
     * empty list.
     */
    public List<DBModalNotifications> notifications;
    Context context;
    SharedPrefUtils prefUtils;

    public NotificationBaseAdapter(Context context, List<DBModalNotifications> notifications) {
        this.notifications = notifications;
        this.context = context;
        // Passed to the deep-link resolver on every click.
        prefUtils = SharedPrefUtils.getInstance(context);
    }

    public View inflateLayout( int layout, ViewGroup parent)
    {
        // attachToRoot is false because RecyclerView attaches row views itself; the parent is
        // passed only so the layout's params are applied.
        return LayoutInflater.from(context).inflate(layout,parent,false);
    }


    protected void bindActionViewHolder( NotificationActionViewHolder holder, final DBModalNotifications data,  int position)
    {
        AppUtils.setText(data.getNotificationMessage(), holder.tvMessage);
        AppUtils.setText(data.getNotificationTitle(), holder.tvTitle);
        AppUtils.setText(data.getNotificationAction(),holder.tvAction);

        // The stored time is parsed to milliseconds and shown as a relative "time ago" string.
        AppUtils.setText(AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(data.getNotification_time()), context), holder.tvTime);
        ImageUtils.loadImageWithPlaceholder(context,data.getNotificationIcon(),holder.iconImage,R.drawable.x_icon_feed_2);
        // The tag holds the adapter position at bind time, so one listener class can find its row
        // when clicked.
        holder.parent_lyt.setTag(position);
        holder.parent_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int i = (int) view.getTag();
                // The position came from the tag when the row was bound, so this check keeps a
                // stale position from indexing past the end of the current list.
                if(notifications.size() > i) {

                    JSONObject extraDetails = new JSONObject();
                    // JSONObject.put declares a checked exception, so if one key fails the details
                    // are left filled up to that key and the click still goes ahead.
                    try {
                        extraDetails.put(AnalyticsKeys.KEY_SOURCE,"Notification");
                        extraDetails.put(AnalyticsKeys.KEY_SECTION,"Others");
                        // Analytics positions are 1-based: the row at index 0 is reported as 1.
                        extraDetails.put(AnalyticsKeys.KEY_POSITION,i+1);
                        extraDetails.put(AnalyticsKeys.KEY_SUB_SECTION,"Others");
                        extraDetails.put(AnalyticsKeys.KEY_DETAIL,"Others");
                    }catch (Exception e){}

                    // Mark as read, then open the notification's deep link
                    DBConnectionHelper.updateNotificationRead(notifications.get(i).getNotificationDeepLink());
                    Intent intent = CommonUtils.resolveDeepLinkIntent(notifications.get(i).getNotificationDeepLink(), context, false, false, false, prefUtils, extraDetails);
                    // A null Intent means the link could not be resolved, and nothing is started.
                    if (intent != null) {

                        // The JSON payload is attached only when it has text beyond whitespace.
                        if(notifications.get(i).getNotification_json_data() != null && notifications.get(i).getNotification_json_data().trim().length() > 0) {
                            intent.putExtra("post_data", notifications.get(i).getNotification_json_data());
                        }
                        // Only a null message is skipped, so an empty message is still attached.
                        if(notifications.get(i).getNotificationMessage() != null) {
                            intent.putExtra("MESSAGE", notifications.get(i).getNotificationMessage());
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });

        // The indicator is optional in the layout, so it may be null; a read flag of exactly 1
        // hides it, and any other value shows it.
        if(holder.iv_unread_indicator!=null && data!=null) {
            if(data.getNotification_is_read()==1) {
                holder.iv_unread_indicator.setVisibility(View.GONE);
            }else {
                holder.iv_unread_indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Differs from the action row: the image and message views are hidden when blank, no action
     * label is set, and clicks are tagged with a different analytics source.
     */
    protected void bindViewHolder( NotificationViewHolder holder, final DBModalNotifications data, int position)
    {


        AppUtils.setText(data.getNotificationTitle(), holder.tvTitle);
        AppUtils.setText( AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(data.getNotification_time()), context), holder.tvTime);
        // A whitespace-only image URL counts as missing, and the view is hidden rather than left
        // showing a recycled image.
        if(data.getNotificationImage()!=null && data.getNotificationImage().trim().length() > 0) {
            ImageUtils.loadImage(context, data.getNotificationImage(), holder.iconImage);
            holder.iconImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.iconImage.setVisibility(View.GONE);
        }
        // The explicit show and hide both matter because holders are recycled and may come in with
        // the visibility a previous row left.
        if(data.getNotificationMessage() != null && data.getNotificationMessage().trim().length() > 0) {
            AppUtils.setText(data.getNotificationMessage(), holder.tvMessage);
            holder.tvMessage.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvMessage.setVisibility(View.GONE);
        }
        holder.parent_lyt.setTag(position);
        holder.parent_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                // As in the action row, the index read from the tag is checked against the list
                // size as it is at click time.
                if(notifications.size() > i) {

                    JSONObject extraDetails = new JSONObject();
                    try {
                        extraDetails.put(AnalyticsKeys.KEY_SOURCE,"Action Bar");
                        extraDetails.put(AnalyticsKeys.KEY_SECTION,"Others");
                        extraDetails.put(AnalyticsKeys.KEY_POSITION,i+1);
                        extraDetails.put(AnalyticsKeys.KEY_SUB_SECTION,"Others");
                        extraDetails.put(AnalyticsKeys.KEY_DETAIL,"Others");
                    }catch (Exception e){}

                    // Mark as read, then open the notification's deep link
                    DBConnectionHelper.updateNotificationRead(notifications.get(i).getNotificationDeepLink());
                    Intent intent = CommonUtils.resolveDeepLinkIntent(notifications.get(i).getNotificationDeepLink(), context, false, false, false, prefUtils, extraDetails);
                    if (intent != null) {

                        if(notifications.get(i).getNotification_json_data() != null && notifications.get(i).getNotification_json_data().trim().length() > 0) {
                            intent.putExtra("post_data", notifications.get(i).getNotification_json_data());
                        }
                        if(notifications.get(i).getNotificationMessage() != null) {
                            intent.putExtra("MESSAGE", notifications.get(i).getNotificationMessage());
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });

        if(holder.iv_unread_indicator!=null && data!=null) {
            if(data.getNotification_is_read()==1) {
                holder.iv_unread_indicator.setVisibility(View.GONE);
            }else {
                holder.iv_unread_indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This replaces the list reference instead of copying the list, and it redraws every row,
     * which re-tags each position.
     */
    public void setNotifications(List<DBModalNotifications> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    /**
     * The matching ViewBinder sets these fields, and the unread indicator is looked up as
     * optional, so it may be null.
     */
    public class NotificationActionViewHolder extends BaseViewHolder {

        @Bind(R.id.icon_image)
        ImageView iconImage;

        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_message)
        TextView tvMessage;

        @Bind(R.id.tv_action)
        TextView tvAction;

        @Bind(R.id.parent_lyt)
        LinearLayout parent_lyt;

        @Bind(R.id.iv_unread_indicator)
        View iv_unread_indicator;

        public NotificationActionViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Same fields as the action holder but without the action label; the matching ViewBinder sets
     * them.
     */
    public class NotificationViewHolder extends BaseViewHolder {

        @Bind(R.id.icon_image)
        ImageView iconImage;

        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_message)
        TextView tvMessage;

        @Bind(R.id.parent_lyt)
        LinearLayout parent_lyt;


        @Bind(R.id.iv_unread_indicator)
        View iv_unread_indicator;


        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }

}
