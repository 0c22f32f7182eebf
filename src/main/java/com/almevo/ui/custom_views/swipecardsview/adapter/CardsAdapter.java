/*
 * Turns a list of notification records into card views for a swipe deck and handles a tap on a
 * card. getCount and getView take positions from 0 to getCount() - 1. getView builds each card in
 * code as a padded, white, vertical LinearLayout with one text line for each non-empty field among
 * title, message and action. The static handleItemClick works from the same list and position. It
 * marks the notification read by its deep link, resolves an Intent through CommonUtils with
 * analytics details attached, adds the post JSON and message as extras and starts it.
 */
package com.almevo.ui.custom_views.swipecardsview.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.ui.fragments.FragmentFeed;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

import java.util.List;

/** Builds the notification cards of the feed's SwipeCardsView and opens a card's deep link on a click. */
public class CardsAdapter {

    /**
     * getCount treats a null list as empty, but getView indexes it with no check, so callers must
     * ask only for positions below getCount().
     */
    private final List<DBModalNotifications> cards;
    private final Context context;
    private final FragmentFeed feedFragment;

    public CardsAdapter(List<DBModalNotifications> cards, Context context, FragmentFeed feedFragment) {
        this.cards = cards;
        this.context = context;
        this.feedFragment = feedFragment;
    }

    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    public View getView(int position, ViewGroup parent) {
        DBModalNotifications card = cards.get(position);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Converts 16dp to pixels, and the cast truncates the result: on a density of 2.0 this
        // gives 32 px, and on 1.5 it gives 24 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The order of these calls sets the top-to-bottom order of title, message and action. A
        // skipped field leaves no gap, so the remaining lines close up.
        addLine(layout, card.getNotificationTitle(), Typeface.BOLD, Color.BLACK);
        addLine(layout, card.getNotificationMessage(), Typeface.NORMAL, Color.DKGRAY);
        addLine(layout, card.getNotificationAction(), Typeface.BOLD, Color.parseColor("#E45D42"));
        return layout;
    }

    private void addLine(LinearLayout layout, String text, int style, int color) {
        // Null or empty text adds no TextView, so a card whose three fields are all empty is only
        // the padded white layout.
        if (text == null || text.length() == 0) {
            return;
        }
        TextView line = new TextView(context);
        line.setText(text);
        line.setTypeface(Typeface.DEFAULT, style);
        line.setTextColor(color);
        layout.addView(line);
    }

    /** Marks the card's notification read and opens its deep link, as a row of the notification list does. */
    public static void handleItemClick(int position, List<DBModalNotifications> cards, FragmentFeed feedFragment, Context context) {
        // A null list or context, or a position outside 0..size-1, returns quietly instead of
        // throwing.
        if (cards == null || position < 0 || position >= cards.size() || context == null) {
            return;
        }
        DBModalNotifications card = cards.get(position);
        // JSONObject.put only throws for invalid values; the empty catch lets the tap go on with
        // whatever details were added.
        JSONObject extraDetails = new JSONObject();
        try {
            extraDetails.put(AnalyticsKeys.KEY_SOURCE, "Feed Card");
            // Stored as position + 1, so analytics sees 1-based places: the first card is 1.
            extraDetails.put(AnalyticsKeys.KEY_POSITION, position + 1);
        } catch (Exception ignored) {
        }
        // This runs before the Intent is resolved, so the notification is marked read, keyed by
        // its deep link, even when no screen opens.
        DBConnectionHelper.updateNotificationRead(card.getNotificationDeepLink());
        Intent intent = CommonUtils.resolveDeepLinkIntent(card.getNotificationDeepLink(), context, false, false, false,
                SharedPrefUtils.getInstance(context), extraDetails);
        // A null Intent means the deep link resolved to nothing, and then no activity is started.
        if (intent != null) {
            // The trim keeps whitespace-only JSON from being attached as post_data.
            if (card.getNotification_json_data() != null && card.getNotification_json_data().trim().length() > 0) {
                intent.putExtra("post_data", card.getNotification_json_data());
            }
            if (card.getNotificationMessage() != null) {
                intent.putExtra("MESSAGE", card.getNotificationMessage());
            }
            context.startActivity(intent);
        }
    }
}
