/*
 * Renders notification cards in a list and acts on taps. getView reuses rows through a view holder
 * kept in the row tag and picks one of three looks: an empty-state text, a full-width image for
 * dynamic notifications, or a card with icon, title, message and relative time. A tap either asks
 * the feed fragment to refresh its cards, or sends an analytics event, resolves the notification's
 * deep link into an intent and starts it. In that second case, after a delay, it updates the feed
 * fragment's first card in the database and removes it from the feed list.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.fragments.FragmentFeed;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class NotificationsAdapter extends BaseAdapter {

    private List<DBModalNotifications> notifications;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call and only used while that call binds the row; the click
     * listener reads the notification again by position.
     */
    DBModalNotifications currentNotification;
    FragmentFeed feedFragment;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter.
     */
    Handler handler;
    SharedPrefUtils prefs;

    public NotificationsAdapter(Context context, List<DBModalNotifications> notifications, FragmentFeed feedFragment) {
        this.context = context;
        this.notifications = notifications;
        this.feedFragment = feedFragment;
        inflater = LayoutInflater.from(context);
        handler = new Handler();
        prefs = SharedPrefUtils.getInstance(context);
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;
        NotificationViewHolder viewHolder;


        if (row == null) {
            // Inflated once per new row; recycled rows reuse the holder found through the row tag.
            row = inflater.inflate(R.layout.adapter_card_view, null);
            viewHolder = new NotificationViewHolder();
            viewHolder.icon = (ImageView) row.findViewById(R.id.icon_image);
            viewHolder.title = (TextView) row.findViewById(R.id.tv_title);
            viewHolder.time = (TextView) row.findViewById(R.id.tv_time);
            viewHolder.message = (TextView) row.findViewById(R.id.tv_message);
            viewHolder.action = (TextView) row.findViewById(R.id.tv_action);
            viewHolder.parentLayout = (LinearLayout) row.findViewById(R.id.parent_lyt);
            viewHolder.cardLayout = (LinearLayout) row.findViewById(R.id.layout_card);
            viewHolder.emptyText = (TextView) row.findViewById(R.id.empty_tv);
            viewHolder.dynamicImage = (RoundedImageView) row.findViewById(R.id.dynamic_iv);
            row.setTag(viewHolder);

        } else {
            viewHolder = (NotificationViewHolder) row.getTag();
        }

        currentNotification = notifications.get(position);

        // Type 3 is checked before the event type, so such an item shows only the empty text even
        // if it is marked dynamic.
        if (currentNotification.getNotificationType() == 3) {
            viewHolder.emptyText.setVisibility(View.VISIBLE);
            viewHolder.cardLayout.setVisibility(View.GONE);
            viewHolder.dynamicImage.setVisibility(View.GONE);
        } else if ("DYNAMIC".equalsIgnoreCase(currentNotification.getNotification_event_type())) {
            viewHolder.emptyText.setVisibility(View.GONE);
            viewHolder.cardLayout.setVisibility(View.GONE);
            viewHolder.dynamicImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, currentNotification.getNotificationImage(), viewHolder.dynamicImage);
        } else {
            viewHolder.emptyText.setVisibility(View.GONE);
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
            viewHolder.dynamicImage.setVisibility(View.GONE);
            AppUtils.setText(currentNotification.getNotificationMessage(),viewHolder.message);
            AppUtils.setText(currentNotification.getNotificationTitle(),viewHolder.title);
            AppUtils.setText(AppUtils.formatTimeAgo(CommonUtils.parseTimestampMillis(currentNotification.getNotification_time()), context),viewHolder.time);
            ImageUtils.loadImageWithPlaceholder(context, currentNotification.getNotificationIcon(), viewHolder.icon, R.drawable.x_icon_feed_2);
        }

        // The action label is set in every branch, including the empty and dynamic ones whose card
        // is hidden.
        AppUtils.setText(currentNotification.getNotificationAction(),viewHolder.action);


        // The position goes in the tag so the listener, which is replaced on each bind, reads the
        // row the view currently shows.
        viewHolder.parentLayout.setTag(position);

        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // Guards against a position left in the tag after the list has shrunk; an
                // out-of-range tap does nothing.
                if (notifications.size() > pos) {
                    // An "UPDATE" deep link navigates nowhere; it only asks the feed fragment to
                    // reload its cards, and it skips analytics and the delayed removal.
                    if (notifications.get(pos).getNotificationDeepLink() != null && notifications.get(pos).getNotificationDeepLink().equals("UPDATE")) {
                        if (feedFragment != null) {
                            feedFragment.refreshCards();
                        }

                    } else {
                        JSONObject mData = new JSONObject();
                        try {
                            // A present event type is lowercased before CommonUtils.capitalize. A
                            // missing or empty type is reported as "Others".
                            if (notifications.get(pos).getNotification_event_type() != null && notifications.get(pos).getNotification_event_type().length() > 0) {
                                mData.put(AnalyticsKeys.NOTIFICATION_TYPE, CommonUtils.capitalizeFirst((notifications.get(pos).getNotification_event_type().toLowerCase())));

                            } else {
                                mData.put(AnalyticsKeys.NOTIFICATION_TYPE, "Others");
                            }
                            // Positions are reported one-based, so a tap on the first row sends 1.
                            mData.put(AnalyticsKeys.NOTIFICATION_POSITION, pos + 1);
                            CommonUtils.trackEvent(context, mData, AnalyticsEvents.NOTIFICATION_CLICKED);
                        } catch (Exception e) {

                        }

                        // Built in its own try so a failure in the analytics block above does not
                        // stop navigation; if a put fails here, the intent is resolved with
                        // whatever keys were put before the error.
                        JSONObject referrerData = new JSONObject();
                        try {
                            referrerData.put(AnalyticsKeys.SOURCE_SCREEN, "Action Bar");
                            referrerData.put(AnalyticsKeys.SOURCE_TYPE, "Others");
                            referrerData.put(AnalyticsKeys.ITEM_POSITION, pos + 1);
                            referrerData.put(AnalyticsKeys.SOURCE_SUBTYPE, "Others");
                            referrerData.put(AnalyticsKeys.PAGE_SOURCE, "Others");
                        } catch (Exception e) {

                        }

                        // A null result means no intent is started, but the delayed removal below
                        // still runs.
                        Intent mIntent = CommonUtils.resolveDeepLinkIntent(notifications.get(pos).getNotificationDeepLink(), context, false, false, false, prefs, referrerData);

                        if (mIntent != null) {
                            // The JSON payload is attached only when it has non-blank text; a
                            // blank string adds no "post_data" extra.
                            if (notifications.get(pos).getNotification_json_data() != null && notifications.get(pos).getNotification_json_data().trim().length() > 0)
                                mIntent.putExtra("post_data", notifications.get(pos).getNotification_json_data());
                            if (notifications.get(pos).getNotificationMessage() != null) {
                                mIntent.putExtra("MESSAGE", notifications.get(pos).getNotificationMessage());
                            }
                            context.startActivity(mIntent);
                        }
                        // after a short delay, mark the first card as read and drop it from the feed
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 900 ms after the tap on the handler's thread. The database
                                // is updated only when the first card has a positive id, but the
                                // card is removed from the feed either way, and
                                // notifyDataSetChanged then redraws the feed.
                                if (feedFragment != null) {
                                    if (feedFragment.cards.get(0).getId() != null && feedFragment.cards.get(0).getId() > 0) {
                                        DBConnectionHelper.updateNotification(feedFragment.cards.get(0).getId(), context);
                                        DBConnectionHelper.updateNotificationRead(feedFragment.cards.get(0).getNotificationDeepLink());
                                    }
                                            feedFragment.cards.remove(0);
                                    feedFragment.feedAdapter.notifyDataSetChanged();
                                }
                            }
                        }, 900);
                    }
                }
            }
        });

        return row;
    }

    /**
     * Holds the views found once at inflation, so recycled rows skip repeated findViewById
     * lookups.
     */
    static class NotificationViewHolder {
        ImageView icon;
        TextView title;
        TextView time;
        TextView message;
        TextView action;
        LinearLayout parentLayout;
        LinearLayout cardLayout;
        TextView emptyText;
        RoundedImageView dynamicImage;
    }
}
