// Stand-in for Twitter Kit 1.x (com.twitter.sdk.android.core), which no registry serves.
// A posted tweet.
package com.twitter.sdk.android.core.models;

public class Tweet {
}
