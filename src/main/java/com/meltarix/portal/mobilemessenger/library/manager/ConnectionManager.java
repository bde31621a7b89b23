/*
 * Tracks whether the device is on a metered network, an unmetered one or none, and shares that
 * state through a BehaviorRelay. subscribe hands out the relay, and on each subscription it builds
 * the shared source when needed. That source emits the current state first, then a new state on
 * every connectivity broadcast, and pushes every event into the relay. Each subscription parks one
 * subscription to the shared source in a queue, and each unsubscribe releases one, so the source
 * stays connected only while subscribers remain. canDownloadAutomatically turns a state plus the
 * user setting into a yes or no.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.IntDef;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.rx.RxBroadcastReceiver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.Subscription;

/*
 * Offers an observable to provide information about the network type and availability for accessing it.
 */
public class ConnectionManager {

    /**
     * Values of the NetworkState int definition below; getNetworkState maps every active network,
     * or its absence, to one of these three.
     */
    public static final int ON_METERED_NETWORK = 1;
    public static final int ON_UNMETERED_NETWORK = 2;
    public static final int NO_NETWORK = 3;

    private static final String LOG_TAG = "ConnectionManager";

    private final MessengerSettings messengerSettings;

    /**
     * Holds the latest event, so a new subscriber receives it at once; it is filled only by the
     * doOnNext step of the shared observable.
     */
    final BehaviorRelay<ConnectionChangedEvent> relay;
    /**
     * Holds one entry per live subscriber of subscribe; when its size reaches zero, the shared
     * observable is rebuilt on the next subscription.
     */
    final Queue<Subscription> subscriptionsQueue;

    final Object lock = new Object();

    /*
    * The lock object is used to synchronize the creation of the connectionStateObservable field,
    * so that concurrent subscribers don't each construct their own Observable and register
    * additional broadcast receivers for connectivity changes.
    * */
    Observable<ConnectionChangedEvent> connectionStateObservable;

    public ConnectionManager(MessengerSettings messengerSettings) {
        this.messengerSettings = messengerSettings;

        relay = BehaviorRelay.create();
        subscriptionsQueue = new ConcurrentLinkedQueue<>();
    }

    void createNetworkStateObservable(Context applicationContext) {
        // combineLatest needs a value from both sources; the connectivity manager arrives once, so
        // after that each broadcast intent alone yields a new event. publish and refCount let all
        // subscribers share one source, which connects on the first subscriber and disconnects
        // after the last leaves.
        connectionStateObservable = Observable.combineLatest(
                createConnectivityManagerResource(applicationContext),
                createBroadcastObserver(applicationContext),
                (connectivityManager, intent) -> {
                    // Derives the state from the currently active network, queried on each
                    // broadcast.
                    @NetworkState int networkState = ConnectionManager.getNetworkState(
                            connectivityManager.getActiveNetworkInfo()
                    );

                    return new ConnectionChangedEvent(networkState);
                })
                .startWith(Observable.fromCallable(() -> {
                    // This event is emitted ahead of any broadcast event, so subscribers learn the
                    // state before any connectivity change happens.
                    @NetworkState int currentNetworkState = getCurrentNetworkState(applicationContext);

                    return new ConnectionChangedEvent(currentNetworkState);
                }))
                .doOnNext(relay)
                .publish()
                .refCount();
    }

    @NetworkState
    int getCurrentNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getSystemService may return null; that case counts as NO_NETWORK rather than failing.
        if (connectivityManager != null) {
            return ConnectionManager.getNetworkState(connectivityManager.getActiveNetworkInfo());
        }

        return NO_NETWORK;
    }

    private Observable<Intent> createBroadcastObserver(Context applicationContext) {
        // defer builds the broadcast source anew for each subscription to the combined stream.
        return Observable.defer(() -> RxBroadcastReceiver.fromBroadcast(applicationContext, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    private Observable<ConnectivityManager> createConnectivityManagerResource(Context context) {
        // using fetches the system service at subscription time, emits it once, and logs when the
        // stream is disposed.
        return Observable.using(
                () -> (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
                Observable::just,
                connectivityManager -> LogUtils.d(LOG_TAG, "Releasing connectivity manager")
        );
    }

    public Observable<ConnectionChangedEvent> subscribe(Context applicationContext) {
        return relay.doOnSubscribe(() -> {
            /*
            See comment above connectionStateObservable field on why this synchronized block is used.
             */
            synchronized (lock) {
                // A null field means this is the first subscription, and an empty queue means the
                // earlier shared source has lost all its subscribers; either way a new one is
                // built with the application context.
                if (connectionStateObservable == null || subscriptionsQueue.size() == 0) {
                    createNetworkStateObservable(applicationContext.getApplicationContext());
                }
            }

            // Each subscriber adds its own subscription to the shared refCount observable, keeping
            // the shared source connected as long as at least one is alive.
            subscriptionsQueue.add(connectionStateObservable
                    .subscribe());
        }).doOnUnsubscribe(() -> {
            // Releases the oldest queued subscription, not necessarily the one this subscriber
            // added; each entry is a subscription to the shared observable. An empty queue gives
            // null, which is skipped.
            Subscription subscription = subscriptionsQueue.poll();

            if (subscription != null) {
                subscription.unsubscribe();
            }
        });
    }

    static @NetworkState int getNetworkState(NetworkInfo networkInfo) {
        // A missing, disconnected or unavailable network gives NO_NETWORK before the type is read.
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            return NO_NETWORK;
        }

        int type = networkInfo.getType();

        // Mobile and any type other than Wi-Fi or Ethernet count as metered; for example, Wi-Fi
        // gives ON_UNMETERED_NETWORK (2) and mobile gives ON_METERED_NETWORK (1).
        if (type == ConnectivityManager.TYPE_MOBILE) {
            return ON_METERED_NETWORK;
        } else if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return ON_UNMETERED_NETWORK;
        } else {
            return ON_METERED_NETWORK;
        }
    }

    /**
     * Immutable event carrying one NetworkState value; equality and hash depend only on that
     * value.
     */
    public static class ConnectionChangedEvent {
        public final int networkState;

        public ConnectionChangedEvent(int currentNetworkState) {
            this.networkState = currentNetworkState;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ConnectionChangedEvent that = (ConnectionChangedEvent) o;

            return networkState == that.networkState;
        }

        @Override
        public int hashCode() {
            return networkState;
        }

        @Override
        public String toString() {
            return "ConnectionChangedEvent{" +
                    "currentNetworkState=" + networkState +
                    '}';
        }
    }

    /**
     * SOURCE retention makes this a build-time check on int values only; nothing of it is kept at
     * run time.
     */
    @IntDef({ON_METERED_NETWORK, ON_UNMETERED_NETWORK, NO_NETWORK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkState {}

    /**
     * Reads the state fresh from the system service rather than from the relay.
     */
    public boolean canDownloadAutomatically(Context context) {
        return canDownloadAutomatically(getCurrentNetworkState(context));
    }

    public boolean canDownloadAutomatically(@NetworkState int currentNetworkState) {
        // True on an unmetered network or with no network, and on a metered one only when
        // automatic downloads are enabled in settings; for example, state 1 with the setting off
        // gives false.
        return currentNetworkState == ConnectionManager.ON_UNMETERED_NETWORK
                || currentNetworkState == ConnectionManager.NO_NETWORK
                || messengerSettings.isAutomaticDownloadEnabled();
    }
}
