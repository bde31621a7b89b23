/*
 * Wraps a ServerCommunication in RxJava 1 streams so that callers can wait for login, reach
 * protocol plugins and send requests. connect acquires the communication from the holder,
 * registers a listener whose callbacks feed a state subject, and starts a connectivity watcher.
 * close releases the communication and completes both subjects, which the next connect then
 * recreates. Logged-in operations combine the communication subject with the state subject and
 * wait for LOGGED_IN. Plugin, query and reset calls instead acquire a communication of their own
 * for one subscription and release it when that subscription ends.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.library.logout.PermanentlyLogoutException;
import com.meltarix.portal.mobilemessenger.library.rx.RxBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.protocol.PresencePlugin;
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import rx.Completable;
import rx.Emitter;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class RxServerCommunicationServiceBinder {

    /**
     * Each value mirrors one callback of serverListener; getServerLoggedInServerCommunication
     * treats LOGGED_IN and PERMANENTLY_LOGGED_OUT specially and every other value as not ready.
     */
    private enum ServerCommunicationStates {
        SERVICE_UNBOUND,
        SERVICE_BOUND,
        STARTED_LOGIN,
        LOGGED_IN,
        LOGGED_OUT,
        PERMANENTLY_LOGGED_OUT
    }

    static final String LOG_TAG = "RxServerCommunicationServiceBinder";

    final Lazy<ServerCommunicationHolder> lazyServerCommunicationHolder;

    /**
     * Replays the latest communication to late subscribers; it holds null after close and is
     * completed then, so connect must swap in a fresh subject before it emits again.
     */
    BehaviorSubject<ServerCommunication> serverCommunicationSubject = BehaviorSubject.create();
    /**
     * Starts at SERVICE_UNBOUND so that combineLatest always has a state to pair with the first
     * communication.
     */
    BehaviorSubject<ServerCommunicationStates> serverCommunicationStatesSubject =
            BehaviorSubject.create(ServerCommunicationStates.SERVICE_UNBOUND);

    /**
     * Records whether the service was already logged in at the moment connect bound it, and is
     * cleared by close.
     */
    boolean serviceHasBeenAlreadyConnected;

    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Guards connect and close, both synchronized, so that a second connect does not acquire or
     * register the listener twice.
     */
    boolean isServiceBound;

    /**
     * Each callback only pushes the matching state into serverCommunicationStatesSubject; the
     * subject field is read at call time, so after a reconnect the events reach the new subject.
     */
    final ServerCommunication.ServerListener serverListener = new ServerCommunication.ServerListener() {
        @Override
        public void serviceBound() {
            LogUtils.d(LOG_TAG, "Service is bound");
            serverCommunicationStatesSubject.onNext(ServerCommunicationStates.SERVICE_BOUND);
        }

        @Override
        public void startedLogin() {
            LogUtils.d(LOG_TAG, "Service is started login");
            serverCommunicationStatesSubject.onNext(ServerCommunicationStates.STARTED_LOGIN);
        }

        @Override
        public void loggedIn() {
            LogUtils.d(LOG_TAG, "Service is logged in");
            serverCommunicationStatesSubject.onNext(ServerCommunicationStates.LOGGED_IN);
        }

        @Override
        public void loggedOut() {
            LogUtils.d(LOG_TAG, "Service is logged out");
            serverCommunicationStatesSubject.onNext(ServerCommunicationStates.LOGGED_OUT);
        }

        @Override
        public void serviceUnBound() {
            LogUtils.d(LOG_TAG, "Service is unbound");
            serverCommunicationStatesSubject.onNext(ServerCommunicationStates.SERVICE_UNBOUND);
        }

        @Override
        public void permanentlyLoggedOut() {
            LogUtils.d(LOG_TAG, "Service is permanently logged out");
            serverCommunicationStatesSubject.onNext(ServerCommunicationStates.PERMANENTLY_LOGGED_OUT);
        }
    };

    @Inject
    public RxServerCommunicationServiceBinder(
            final Lazy<ServerCommunicationHolder> serverCommunicationHolder) {
        this.lazyServerCommunicationHolder = serverCommunicationHolder;
    }

    /**
     * Connects to the server communication service.
     *
     * @param context provided context
     */
    public synchronized RxServerCommunicationServiceBinder connect(final Context context) {
        // A BehaviorSubject that has completed, as close leaves it, ignores every further onNext,
        // so subscribers would never see the new communication without this swap.
        if (serverCommunicationSubject.hasCompleted()) {
            serverCommunicationSubject = BehaviorSubject.create();
        }
        if (serverCommunicationStatesSubject.hasCompleted()) {
            serverCommunicationStatesSubject =
                    BehaviorSubject.create(ServerCommunicationStates.SERVICE_UNBOUND);
        }

        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Stack trace depth 3 is where the method is called from
        final String stackInfo = stackTrace.length > 4 ? stackTrace[3].toString() : "Unknown";

        LogUtils.d(LOG_TAG, "Called connect from: " + stackInfo);

        if (!isServiceBound) {
            final ServerCommunication serverCommunication =
                    lazyServerCommunicationHolder.get().acquireServerCommunication();
            // When acquisition returns null, the binder stays unbound, so a later connect retries;
            // null is still emitted so that subscribers see no communication.
            if (serverCommunication != null) {
                serverCommunication.addCommunicationListener(serverListener);
                isServiceBound = true;

                // Connect to ServerCommunicationService and use impl.
                LogUtils.d(LOG_TAG, "Connecting to ServiceCommunication service...");
                serviceHasBeenAlreadyConnected = serverCommunication.isServiceLoggedIn();
                // The application context keeps the broadcast subscription independent of the
                // caller's lifecycle; the subscription lives in compositeSubscription until close
                // clears it.
                registerConnectivityReceiver(context.getApplicationContext());
            }
            serverCommunicationSubject.onNext(serverCommunication);
        } else {
            LogUtils.w(LOG_TAG, "Service is already connected!");
        }
        return this;
    }

    public Completable sendActivePresence() {
        // Fails if the plugin is missing or the send throws; checked exceptions are wrapped by
        // Exceptions.propagate so that they can leave the lambda.
        return getServerCommunicationPlugin(PresencePlugin.class)
                .doOnSuccess(presencePlugin -> {
                    try {
                        LogUtils.d(LOG_TAG, "Sending active presence");
                        presencePlugin.sendAvailableForegroundPresence();
                    } catch (final Exception e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .toCompletable();
    }

    public Single<PublicKey> fetchUserPublicKey(final String jid) {
        // publish().autoConnect(2) starts the fetch only when two subscribers exist: the logging
        // subscription below and whoever subscribes to the returned Single. Both then share one
        // request, and take(1) limits it to the first logged-in communication.
        Observable<PublicKey> publicKeyObservable = getServerLoggedInServerCommunication()
                .take(1)
                .flatMap(serverCommunication -> serverCommunication.fetchCurrentPublicKey(jid).toObservable())
                .publish()
                .autoConnect(2);

        compositeSubscription.add(
                publicKeyObservable.subscribe(
                        publicKey -> LogUtils.d(LOG_TAG, "Fetched public key for jid: " + jid),
                        throwable -> LogUtils.w(LOG_TAG, "Failed to fetch public key for jid: " + jid, throwable)
                )
        );


        return publicKeyObservable.toSingle();
    }

    /**
     * Waits until logged in, then reports the flag as it stands at that moment, not as it stood
     * when the call was made.
     */
    public Single<Boolean> hasServiceBeenAlreadyConnected() {
        return getServerLoggedInServerCommunication()
                .takeFirst(serverCommunication -> serverCommunication != null)
                .toSingle()
                .map(serverCommunication -> serviceHasBeenAlreadyConnected);
    }

    public Completable sendPushToken(final String pushToken, final String deviceId) {
        // takeFirst also drops the nulls that appear if the state leaves LOGGED_IN later; the
        // Completable finishes when the backend confirms registration of the token.
        return getServerLoggedInServerCommunication()
                .takeFirst(serverCommunication -> serverCommunication != null)
                .flatMap(serverCommunication ->
                        sendTokenToBackend(serverCommunication, pushToken, deviceId)
                                .toObservable()
                )
                .toCompletable();
    }

    public Completable setActivePresenceServerSettings(final boolean active) {
        // The plugin is acquired for the duration of the returned Completable; checked connection
        // and server errors are rethrown wrapped in a RuntimeException.
        return getServerCommunicationPlugin(PresencePlugin.class)
                .flatMapCompletable(presencePlugin -> Completable.fromAction(() -> {
                    try {
                        presencePlugin.setActivePresenceSettings(active);
                    } catch (NoConnectionException | ServerCommunicationError serverCommError) {
                        throw Exceptions.propagate(serverCommError);
                    }
                }));
    }

    public Observable<ServerCommunication.ConnectionState> getConnectionStateNotifier() {
        // flatMap keeps the state streams of earlier communications subscribed after a new one is
        // emitted; the stream ends when close completes the subject.
        return serverCommunicationSubject.asObservable()
                .filter(serverCommunication -> serverCommunication != null)
                .flatMap(ServerCommunication::getConnectionStateNotifier);
    }

    public synchronized void close() {
        LogUtils.d(LOG_TAG, "Close binder called");
        // The null emitted before completion tells combineLatest subscribers that no communication
        // remains; only a bound binder releases and passes its own listener to the holder.
        if (isServiceBound) {
            isServiceBound = false;
            serviceHasBeenAlreadyConnected = false;
            lazyServerCommunicationHolder.get().releaseServerCommunication(serverListener);
            serverCommunicationSubject.onNext(null);
            serverCommunicationSubject.onCompleted();
        }
        // clear unsubscribes the connectivity watcher and pending public key logs while keeping
        // the composite usable for the next connect.
        compositeSubscription.clear();
        // Emits LOGGED_OUT even when the binder was not bound, then completes the subject so that
        // connect replaces it.
        serverCommunicationStatesSubject.onNext(ServerCommunicationStates.LOGGED_OUT);
        serverCommunicationStatesSubject.onCompleted();
    }

    public Single<Profile> updateProfileNickname(
            final String title, final String name) {
        // The explicit type argument fixes T to ProfileManager, so the lambda can call
        // updateProfileNickname on the plugin.
        return this.<ProfileManager> getServerCommunicationPlugin(ProfileManager.class)
                .flatMap(profile -> profile.updateProfileNickname(title, name));
    }

    // Emits the communication while logged in and null in other states; fails on permanent logout.
    private synchronized Observable<ServerCommunication> getServerLoggedInServerCommunication() {
        // combineLatest re-evaluates on every new communication or state. For example, bound then
        // logged in yields null, which skipWhile drops, then the communication; a later logout
        // yields null again.
        return Observable.combineLatest(
                serverCommunicationSubject,
                serverCommunicationStatesSubject.onBackpressureLatest(), (serverCommunication, state) -> {
                    LogUtils.d(LOG_TAG, "Service communication state changed: " + state);
                    switch (state) {
                    case LOGGED_IN:
                        return serverCommunication;
                    case PERMANENTLY_LOGGED_OUT:
                        // Exceptions.propagate throws, so the combiner fails and the stream
                        // errors; the return below is never reached on this path.
                        Exceptions.propagate(new PermanentlyLogoutException());
                        return null;
                    default:
                        return null;
                    }
                })
                .skipWhile(serverCommunication -> serverCommunication == null)
                .onErrorResumeNext(throwable -> {
                    // Replaces a RuntimeException with its cause, so a checked exception that
                    // Exceptions.propagate wrapped reaches subscribers unwrapped.
                    if (throwable instanceof RuntimeException) {
                        return Observable.error(throwable.getCause());
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    private void registerConnectivityReceiver(final Context context) {

        // The combiner runs once both sources have emitted, and again on each connectivity
        // broadcast or each new communication; the side effects live in the combiner, so the
        // subscriber ignores the values.
        final Subscription subscription = Observable.combineLatest(
                RxBroadcastReceiver.fromBroadcast(
                        context, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                        .map(intent -> Utils.isOnline(context)),
                serverCommunicationSubject,
                (isOnline, serverCommunication) -> {
                    LogUtils.d(LOG_TAG, "Connectivity state changed, is online: " + isOnline);
                    // After close emits null, broadcasts are ignored until a communication arrives
                    // again.
                    if (serverCommunication != null) {
                        if (isOnline) {
                            serverCommunication.onInternetConnected();
                        } else {
                            serverCommunication.disconnectNoNetwork();
                        }
                    }
                    return serverCommunication;
                })
                .subscribe(
                        serverCommunication -> {},
                        throwable -> LogUtils.e(LOG_TAG,
                                "Failed to get connectivity state.", throwable)
                );
        compositeSubscription.add(subscription);
    }

    private Observable<ServerCommunication> getServerCommunication() {
        // Acquires without sync for each subscription; an IOException is wrapped so that it can
        // leave the factory, and a null result fails the stream with an explicit message.
        return Observable.using(() -> {
                    try {
                        LogUtils.d(LOG_TAG, "Acquiring server communication");
                        final ServerCommunication serverCommunication =
                                lazyServerCommunicationHolder.get().acquireServerCommunicationWithoutSync();
                        if (serverCommunication == null) {
                            throw new NullPointerException("Server communication is null");
                        }
                        return serverCommunication;
                    } catch (final IOException e) {
                        throw Exceptions.propagate(e);
                    }
                },
                Observable::just,
                serverCommunication -> {
                    LogUtils.d(LOG_TAG, "Releasing server communication");
                    // Passes null rather than serverListener, so this release does not detach the
                    // listener that connect registered.
                    lazyServerCommunicationHolder.get().releaseServerCommunication(null);
                },
                true
        );
    }

    public <T> Single<T> getServerCommunicationPlugin(final Class<T> pluginClass) {
        // Single.using ties acquisition to one subscription: the plugin is looked up on the
        // acquired communication and the release runs when the Single ends.
        return Single.using(() -> {
                    try {
                        LogUtils.d(LOG_TAG, "Acquiring server communication"
                                + pluginClass.getCanonicalName());
                        final ServerCommunication serverCommunication =
                                lazyServerCommunicationHolder.get().acquireServerCommunicationWithoutSync();
                        if (serverCommunication == null) {
                            throw new NullPointerException("Server communication is null");
                        }
                        return serverCommunication;
                    } catch (final IOException e) {
                        throw Exceptions.propagate(e);
                    }
                },
                serverCommunication -> {
                    if (serverCommunication.hasProtocolPlugin(pluginClass)) {
                        return Single.just(serverCommunication.getProtocolPlugin(pluginClass));
                    }
                    // Thrown inside the selector, this reaches the subscriber as an error, and the
                    // resource is still released.
                    throw new RuntimeException("No plug-in available for " + pluginClass);
                },
                serverCommunication -> {
                    LogUtils.d(LOG_TAG, "Releasing server communication"
                            + pluginClass.getCanonicalName());
                    lazyServerCommunicationHolder.get().releaseServerCommunication(null);
                },
                false
        );
    }

    public Single<ChatMessage> queryMessageByArchiveId(
            final String fromJid, final String archiveId, boolean synchronizeQuery) {

        // subscribeOn moves acquisition, the blocking query and the release onto the io scheduler;
        // take(1) ensures that toSingle sees exactly one item.
        return getServerCommunication()
                .take(1)
                .flatMap(serverCommunication -> Observable.fromCallable(() ->
                        serverCommunication.queryMessageByArchiveId(fromJid, archiveId, synchronizeQuery))
                ).subscribeOn(Schedulers.io()).toSingle();
    }

    Completable sendTokenToBackend(
            final ServerCommunication serverCommunication,
            final String pushToken, final String deviceId) {
        // Bridges the callback listener into a Completable; no item is ever emitted, so
        // BackpressureMode.NONE has nothing to buffer.
        return Observable.<Void>create(emitter -> serverCommunication.registerPushToken(pushToken,
                deviceId, new PushTokenListener() {
                    @Override
                    public void registerPushTokenSuccess() {
                        emitter.onCompleted();
                    }

                    @Override
                    public void registerPushTokenError(boolean isCorporateProxyFail) {
                        // Every failure becomes the same generic Exception, and the proxy-failure
                        // flag does not reach the subscriber.
                        emitter.onError(new Exception("Send push token error"));
                    }
                }), Emitter.BackpressureMode.NONE)
                .toCompletable();
    }

    public Completable resetConnectionFailuresCount() {
        // Acquires a communication only for this call, resets its counter and then releases it
        // through getServerCommunication's disposer.
        return getServerCommunication()
                .take(1)
                .doOnNext(ServerCommunication::resetConnectionFailuresCount)
                .toCompletable();
    }
}
