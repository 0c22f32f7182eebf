package com.almevo.utility;

import com.almevo.datamodals.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares a page of the feed for the feed list.
 */
public class FeedListUtils {

    /**
     * The feeds the list can show: the list picks each row's layout by its verb, so entries with
     * no verb are left out. A null page gives an empty list.
     */
    public static List<Feed> filterFeeds(List<Feed> feeds) {
        List<Feed> shown = new ArrayList<>();
        if (feeds != null) {
            for (Feed feed : feeds) {
                if (feed != null && feed.getVerb() != null) {
                    shown.add(feed);
                }
            }
        }
        return shown;
    }
}
