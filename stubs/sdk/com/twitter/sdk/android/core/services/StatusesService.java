// Stand-in for Twitter Kit 1.x (com.twitter.sdk.android.core), which no registry serves.
// Posting a tweet needs a Twitter session and Twitter's servers, neither of which exists here,
// so every update fails through the callback.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

public class StatusesService {

    public void update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude,
                       Double longitude, String placeId, Boolean displayCoordinates, Boolean trimUser,
                       String mediaIds, Callback<Tweet> callback) {
        if (callback != null) {
            callback.failure(new TwitterException("Not signed in to Twitter"));
        }
    }
}
