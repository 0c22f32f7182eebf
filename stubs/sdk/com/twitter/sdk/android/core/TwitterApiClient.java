// Stand-in for Twitter Kit 1.x (com.twitter.sdk.android.core), which no registry serves.
// Gives the API services of a session.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {

    public StatusesService getStatusesService() {
        return new StatusesService();
    }
}
