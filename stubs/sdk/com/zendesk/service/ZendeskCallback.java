// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: the callback of
// every provider call, run on the main thread.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
