/*
 * Chooses between two row layouts for a list of stored notifications and leaves the filling of
 * each row to the base adapter's helpers. getItemViewType gives 2 for a notification whose type is
 * 2 (the action row) and 1 for any other notification. onCreateViewHolder turns that number into
 * the matching layout and holder. onBindViewHolder reads the holder's view type and casts the
 * holder to the same kind before calling bindActionViewHolder or bindViewHolder.
 */
package com.almevo.controller.adapters.notifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;

import java.util.List;

public class NotificationAdapter extends NotificationBaseAdapter {

    public NotificationAdapter(Context context, List<DBModalNotifications> notifications) {
        super(context, notifications);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // View type -1 gets the plain row layout and holder, the same as type 1.
        switch (viewType) {
            case 1:
                viewHolder = new NotificationViewHolder(inflateLayout(R.layout.adapter_viewnotification_iteam, parent));
                break;
            case 2:
                viewHolder = new NotificationActionViewHolder(inflateLayout(R.layout.adapter_viewnotification_iteam_action, parent));
                break;
            case -1:
                viewHolder = new NotificationViewHolder(inflateLayout(R.layout.adapter_viewnotification_iteam, parent));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing, matching getItemCount, which reports zero rows in
        // both cases.
        if(notifications == null || notifications.size() == 0) {
            return;
        }

        // The switch uses the holder's own view type, so each cast matches the holder class that
        // onCreateViewHolder built for that type; holders of type -1 fall through without binding.
        switch (holder.getItemViewType()) {
            case 1:
                NotificationViewHolder notificationVH = (NotificationViewHolder) holder;
                bindViewHolder(notificationVH, notifications.get(position), position);
                break;
            case 2:
                NotificationActionViewHolder notificationActionVH = (NotificationActionViewHolder) holder;
                bindActionViewHolder(notificationActionVH, notifications.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: a notification of type 2 yields 2, and one of type 0 or 5 yields 1.
        return notifications == null  ? -1 :(notifications.get(position).getNotificationType() == 2 ? 2 : 1 );
    }



}
