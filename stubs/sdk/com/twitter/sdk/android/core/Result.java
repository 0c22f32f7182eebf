// Stand-in for Twitter Kit 1.x (com.twitter.sdk.android.core), which no registry serves.
// The value a successful call hands to its Callback.
package com.twitter.sdk.android.core;

public class Result<T> {

    public T data;
}
