/*
 * Turns a context's broadcast registration into an RxJava Observable. Each subscriber gets its own
 * receiver, which emits every matching intent. The Observable never completes on its own, so
 * delivery ends only when the subscriber unsubscribes.
 */
package com.almevo.controller.brodcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Broadcasts as an Observable: each subscription registers a receiver for the filter and
 * unregisters it when unsubscribed.
 */
public class SmsBroadcastObservables {

    public static Observable<Intent> fromBroadcast(final Context context, final IntentFilter filter) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        subscriber.onNext(intent);
                    }
                };
                // Registration happens at subscribe time, so broadcasts sent before subscribing
                // are not seen.
                context.registerReceiver(receiver, filter);
                // Unsubscribing runs this action, which unregisters the receiver. Without it, the
                // receiver would stay registered with the context after the subscriber is gone.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        context.unregisterReceiver(receiver);
                    }
                }));
            }
        });
    }
}
