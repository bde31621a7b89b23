/*
 * Wraps a BroadcastReceiver in an Observable: each subscription registers its own receiver with
 * the filter, forwards every matching intent as onNext and unregisters on unsubscribe. The stream
 * never completes.
 */
package com.meltarix.portal.mobilemessenger.library.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Emitter;
import rx.Observable;

/**
 * The broadcasts matching a filter as an observable; the receiver is registered while subscribed.
 */
public final class RxBroadcastReceiver {

    private RxBroadcastReceiver() {
    }

    public static Observable<Intent> fromBroadcast(Context context, IntentFilter filter) {
        // With LATEST backpressure, a slow subscriber sees only the newest pending intent, and
        // earlier undelivered ones are dropped.
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            context.registerReceiver(receiver, filter);
            emitter.setCancellation(() -> context.unregisterReceiver(receiver));
        }, Emitter.BackpressureMode.LATEST);
    }
}
