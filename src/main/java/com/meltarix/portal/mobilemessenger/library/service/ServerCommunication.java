/*
 * Wraps a `Protocol` connection and keeps a local `ConnectionState` in step with the protocol's
 * callbacks. Each change is published through a replaying subject, and login and logout
 * transitions are fanned out to the registered `ServerListener`s. Connection attempts run as
 * `connectRunnable` on the injected scheduled executor: `connectSynchronously` connects, logs in
 * and waits up to five seconds for a `loggedIn` or `disconnected` callback. An unexpected
 * disconnect either renews the tokens (invalid token while `CONNECTING`) or schedules a retry with
 * exponential back-off. `initialize()` must run before any connect call because it creates
 * `connectRunnable` and seeds the state; `shutdown()` clears both and stops retries.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.DisconnectReason;
import com.meltarix.portal.mobilemessenger.ProtocolListener;
import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.manager.OutboxManager;
import com.meltarix.portal.mobilemessenger.gateway.token.RenewRequest;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenError;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.communication.AppStateListener;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.events.ReadOnlyModeStateChangedEvent;
import com.meltarix.portal.mobilemessenger.library.events.RefreshTokenStatusEvent;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.synchronizers.Synchronizer;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;
import com.meltarix.portal.mobilemessenger.util.BackOffHelper;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

import static com.meltarix.portal.mobilemessenger.DisconnectReason.LOGIN_ERROR_INVALID_TOKEN;
import static com.meltarix.portal.mobilemessenger.data.ChatMessage.ChatType.USER;
import static com.meltarix.portal.mobilemessenger.library.service.ServerCommunication.ConnectionState.CONNECTED;
import static com.meltarix.portal.mobilemessenger.library.service.ServerCommunication.ConnectionState.CONNECTING;
import static com.meltarix.portal.mobilemessenger.library.service.ServerCommunication.ConnectionState.DISCONNECTING;
import static com.meltarix.portal.mobilemessenger.library.service.ServerCommunication.ConnectionState.OFFLINE;

/**
 * This class is a basic wrapper for the protocol.
 */
public class ServerCommunication implements ProtocolListener {


    /**
     * Base value, in seconds, handed to `BackOffHelper` as the first argument when computing the
     * delay before the next reconnect.
     */
    public static final int RECONNECT_TIMEOUT_IN_SECONDS = 2;
    /**
     * Upper bound on the random offset passed to `BackOffHelper`, derived from the base timeout: 2
     * s gives 2000 ms.
     */
    public static final int MAXIMUM_RANDOM_OFFSET_IN_MILLISECONDS = RECONNECT_TIMEOUT_IN_SECONDS * 1000;
    /**
     * Ceiling on `connectionFailures`, so the failure count handed to `BackOffHelper` stops at 7
     * however many attempts fail.
     */
    public static final int MAX_EXPONENTIAL_BACK_OFF = 7;
    /**
     * How long `loginSynchronously` waits for the protocol to answer a login before treating it as
     * failed.
     */
    private static final int RESPONSE_TIMEOUT_SECONDS = 5;
    static final String LOG_TAG = ServerCommunication.class.getSimpleName();
    /**
     * Null before `initialize()` and after `shutdown()`. It is written from protocol callbacks and
     * executor tasks without a lock, so readers see whichever write landed last.
     */
    protected ConnectionState connectionState;
    /**
     * Cleared by `shutdown()` so that `retryConnecting()` schedules nothing further; set to true
     * again by `connectAsyncWithHistorySync()`.
     */
    protected boolean retryConnecting = true;
    /**
     * Count of consecutive failed connection attempts that drives the back-off; reset to zero on
     * `loggedIn()` or by `resetConnectionFailuresCount()`.
     */
    protected int connectionFailures;
    final DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    final Context context;
    final UserDataManager userDataManager;
    final ChatDataManager chatDataManager;
    final SyncManager syncManager;
    final MessengerSettings settings;
    final AddressBookConnection addressBookConnection;
    final OutboxProcessorJobManager outboxProcessorJobManager;
    final EventBus eventBus;
    final ChatMessageNotificationHelper notificationHelper;
    final TrackingInfo trackingInfo;
    final AndroidJobManager androidJobManager;
    final Protocol protocol;
    final Map<Class<?>, Synchronizer> synchronizerMap;
    private final MessengerConfig messengerConfig;
    private final TokenProvider tokenProvider;
    private final LogoutManager logoutManager;
    private final ScheduledExecutorService executorService;
    /**
     * The single task used both for immediate connects and for delayed retries; it exists only
     * between `initialize()` and `shutdown()`.
     */
    private Runnable connectRunnable;
    /**
     * A copy-on-write list lets listeners be iterated from protocol callback threads while other
     * threads add or remove them.
     */
    private List<ServerListener> serverListeners;
    /**
     * A behavior subject replays the latest state to each new subscriber. It is serialized because
     * `onNext` is called from protocol callbacks and executor tasks on different threads.
     */
    private SerializedSubject<ConnectionState, ConnectionState> connectionStateNotifier;
    private volatile boolean isInitialized = false;
    private Subscription renewTokensSubscription;
    /**
     * Set by `connectAsyncWithHistorySync()` and consumed by the next `loggedIn()`, so contact and
     * synchronizer sync runs once per such request.
     */
    private final AtomicBoolean syncingOnLoggedIn;
    /**
     * Lock flag that lets only one `connectSynchronously` call attempt a connection at a time.
     */
    private final AtomicBoolean loggingIn;
    /**
     * Held so a new synchronizer run, or a disconnect, can cancel the previous run.
     */
    private Subscription syncSubscription;
    /**
     * Lazily built wrapper around `executorService`, created on first use by
     * `getExecutorServiceScheduler()`.
     */
    private Scheduler executorScheduler;

    /**
     * Only stores dependencies and builds the notifier and flags; no protocol listener is
     * registered until `initialize()`.
     */
    @Inject
    public ServerCommunication(DatabaseConnection<CursorLoader, Cursor> databaseConnection,
            Context context,
            UserDataManager userDataManager,
            ChatDataManager chatDataManager,
            SyncManager syncManager,
            MessengerConfig messengerConfig,
            MessengerSettings settings,
            AddressBookConnection addressBookConnection,
            OutboxProcessorJobManager outboxProcessorJobManager,
            TokenProvider tokenProvider,
            EventBus eventBus,
            ChatMessageNotificationHelper notificationHelper,
            TrackingInfo trackingInfo,
            AndroidJobManager androidJobManager,
            LogoutManager logoutManager,
            AppStateListener appStateListener,
            Protocol protocol,
            @Named("BasicThreadExecutor") ScheduledExecutorService executorService,
            Map<Class<?>, Synchronizer> synchronizerMap) {
        this.databaseConnection = databaseConnection;
        // Keeps only the application context, so an Activity context passed in is not retained for
        // the life of this object.
        this.context = context.getApplicationContext();
        this.userDataManager = userDataManager;
        this.chatDataManager = chatDataManager;
        this.syncManager = syncManager;
        this.messengerConfig = messengerConfig;
        this.settings = settings;
        this.addressBookConnection = addressBookConnection;
        this.outboxProcessorJobManager = outboxProcessorJobManager;
        this.tokenProvider = tokenProvider;
        this.eventBus = eventBus;
        this.notificationHelper = notificationHelper;
        this.trackingInfo = trackingInfo;
        this.androidJobManager = androidJobManager;
        this.logoutManager = logoutManager;

        this.protocol = protocol;
        this.executorService = executorService;
        this.synchronizerMap = synchronizerMap;
        serverListeners = new CopyOnWriteArrayList<>();
        connectionStateNotifier = BehaviorSubject.<ConnectionState>create().toSerialized();
        syncingOnLoggedIn = new AtomicBoolean(false);
        loggingIn = new AtomicBoolean(false);

        // The app-state listener is added directly, so unlike `addCommunicationListener` it
        // receives no `serviceBound()` call and no replay of the current state.
        serverListeners.add(appStateListener);
    }

    /**
     * Idempotent: a second call returns at once until `shutdown()` clears the flag.
     */
    public synchronized void initialize() {
        if (isInitialized) {
            return;
        }

        protocol.addProtocolListener(this);

        // Seeds the local state from the protocol: an already `ONLINE` protocol maps to
        // `CONNECTED` and any other protocol state maps to `OFFLINE`. Without this seed, a live
        // connection would be reconnected.
        if (protocol.getConnectionState()
                == com.meltarix.portal.mobilemessenger.protocol.xmpp.ConnectionState.ONLINE) {
            this.connectionState = CONNECTED;
            connectionStateNotifier.onNext(CONNECTED);
        } else {
            this.connectionState = OFFLINE;
            connectionStateNotifier.onNext(OFFLINE);
        }
        initializeRunnable();
        isInitialized = true;
    }

    /**
     * Sends pending analytics, stops token renewal and retries, and detaches from the protocol. A
     * later `initialize()` can bring the object back.
     */
    public synchronized void shutdown() {
        AnalyticsTrackerInstance.forceSend();

        // When configured and the outbox still has pending messages, the outbox job is scheduled
        // so they can be processed after this object stops listening.
        if (settings.isConfigured()) {
            scheduleWakeUpIfOutboxIsNotEmpty();
        }

        if (renewTokensSubscription != null) {
            renewTokensSubscription.unsubscribe();
        }

        retryConnecting = false;
        protocol.removeProtocolListener(this);
        // A null state makes a later `connectSynchronously` fall into the branch that returns
        // false without connecting.
        connectionState = null;
        connectRunnable = null;
        isInitialized = false;
        LogUtils.i(LOG_TAG, "Shutting down " + this);
    }

    /**
     * `IOException`s from a connect attempt are logged and reported but not rethrown, so the
     * executor thread carries on; retries come from the `disconnected` path instead.
     */
    void initializeRunnable() {
        connectRunnable = () -> {
            try {
                connectSynchronously();
            } catch (IOException e) {
                LogUtils.e(LOG_TAG, "Exception on processing…", e);
                LogUtils.submitHandledCrash(e, "Exception on processing…");
            }
        };
    }

    /**
     * The sync request is recorded before checking the executor, so it takes effect on the next
     * login even if no connect is submitted here.
     */
    public void connectAsyncWithHistorySync() {
        LogUtils.d(LOG_TAG, "Called connect with history sync");
        syncingOnLoggedIn.set(true);

        if (!executorService.isShutdown()) {
            retryConnecting = true;
            // Synchronized so `connectRunnable` is read consistently with `initialize()` and
            // `shutdown()`, which replace it under the same lock.
            synchronized (this) {
                executorService.submit(connectRunnable);
            }
        }
    }

    synchronized boolean isInitialized() {
        return isInitialized;
    }

    public void onInternetConnected() {
        LogUtils.breadcrumb("Internet connected, internal state:" + connectionState, "connection");
        LogUtils.d(LOG_TAG, "Internet connected, internal state: " + connectionState);
        connectAsyncWithHistorySync();
    }

    /**
     * Returns true at once when already `CONNECTED`. Otherwise only the caller that wins the
     * `loggingIn` flag proceeds; a concurrent caller gets false.
     */
    public boolean connectSynchronously() throws IOException {

        if (connectionState != CONNECTED && loggingIn.compareAndSet(false, true)) {
            LogUtils.breadcrumb("connectSynchronously() called and locked connect synchronously", "connection");
            LogUtils.d(LOG_TAG, "Called and locked connect synchronously");
            String userId = settings.getUserId();
            String token = settings.getToken();
            String installationIdentification = settings.getInstallationIdentification();
            boolean success = true;

            try {
                // `OFFLINE` means no socket, so it connects and sends the login. `CONNECTING`
                // means the socket is up and a login is in flight, so it only waits for the answer
                // (`login` false). `DISCONNECTING` or null yields false.
                if (connectionState == OFFLINE) {

                    for (ServerListener listener : serverListeners) {
                        listener.startedLogin();
                    }
                    success = tryConnectAndLogin(userId, token, installationIdentification);

                } else if (connectionState != CONNECTED) {
                    if (connectionState == CONNECTING) {
                        success = loginSynchronously(userId, token, installationIdentification, false);
                    } else {
                        success = false;
                    }
                }
            } finally {
                LogUtils.breadcrumb("connectSynchronously() called and unlocked connect synchronously", "connection");
                // Released in `finally`, so an `IOException` from the login wait cannot leave
                // future attempts locked out.
                loggingIn.getAndSet(false);
            }

            return success;

        } else if (connectionState != CONNECTED) {
            return false;
        }
        return true;
    }

    /**
     * A failed socket connect is routed through `disconnected(UNKNOWN)`, which schedules a
     * back-off retry, and the method returns false instead of throwing.
     */
    private boolean tryConnectAndLogin(String userId, String token, String installationIdentification) throws IOException {
        try {
            protocol.connect(messengerConfig.getDomain(), messengerConfig.getHost(), messengerConfig.getPort());
        } catch (IOException e) {
            disconnected(DisconnectReason.UNKNOWN);
            return false;
        }

        // Missing credentials are reported as an invalid token. If `connected()` has already set
        // `CONNECTING`, `disconnected` then takes the token-refresh path; otherwise it schedules a
        // retry.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            disconnected(DisconnectReason.LOGIN_ERROR_INVALID_TOKEN);
            return false;
        } else {
            return loginSynchronously(userId, token, installationIdentification, true);
        }
    }

    /**
     * Bridges the protocol's asynchronous login result into a boolean using a temporary listener
     * and a one-count latch. Whichever of `loggedIn` or `disconnected` fires first decides the
     * result, while this object's own listener methods still handle the same events.
     */
    private boolean loginSynchronously(String userId, String token, String installationIdentification, boolean login) throws IOException {
        // A one-element array lets the anonymous listener write the result from the callback
        // thread.
        final boolean logInSucceeded[] = new boolean[]{false};
        final CountDownLatch latch = new CountDownLatch(1);
        ProtocolListener serverConnectionListener = new ProtocolListener() {
            @Override
            public void connected() {
                // ignore
            }

            @Override
            public void loggedIn() {
                LogUtils.breadcrumb("Logged In, internal connection state:" + connectionState, "connection");
                logInSucceeded[0] = true;
                latch.countDown();
            }

            @Override
            public void disconnected(DisconnectReason reason) {

                LogUtils.breadcrumb("Disconnected, Reason: " + (reason == null ? "unknown" : reason.toString()), "connection");
                logInSucceeded[0] = false;
                latch.countDown();
            }

            @Override
            public void receivedChatMessage(ChatMessage message) {

            }

            @Override
            public void receivedGroupChatMessage(ChatMessage message) {

            }
        };
        // The temporary listener is registered before the login is sent, so a fast reply cannot be
        // missed.
        protocol.addProtocolListener(serverConnectionListener);

        if (login) {
            protocol.login(userId, token, installationIdentification);
        }
        try {
            // The boolean returned by `await` is ignored: on a five-second timeout the result
            // simply stays false because no callback set it.
            latch.await(RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "Exception on authentication: " + e.getLocalizedMessage());

            logInSucceeded[0] = false;
        }

        // Always removed, whether the login succeeded, failed or timed out, so temporary listeners
        // do not pile up on the protocol.
        protocol.removeProtocolListener(serverConnectionListener);

        if (!logInSucceeded[0]) {
            LogUtils.w(LOG_TAG, "Error while logging in to server");
        }
        return logInSucceeded[0];
    }

    /**
     * For a sender unknown to the local user store, runs a contact sync and then, for one-to-one
     * chats from a valid JID, fetches that sender's current public key on the IO scheduler. Group
     * or invalid senders only get the sync. The outbox job is scheduled for every message.
     */
    @Override
    public void receivedChatMessage(ChatMessage message) {
        executorService.submit(() -> {
            final String from = message.getFrom();

            if (userDataManager.loadUserDetailsForJid(from) == null) {
                // The dummy item only starts the chain, so the contact sync completes before the
                // key fetch is attempted.
                Observable.just(new Object())
                        .flatMap(ignored ->
                                syncManager.syncContactsAndTriggerHistory(false, true)
                                        .andThen(Observable.just(ignored)))
                        .flatMap(ignored -> {
                            if (message.getChatType() == USER && StringUtils.isValidJid(from)) {
                                LogUtils.d(LOG_TAG, "Got a message from an unknown user, will fetch PK for " + from);

                                return fetchCurrentPublicKey(from).toObservable();
                            } else {
                                return Observable.empty();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(ignored -> {
                                    LogUtils.d(LOG_TAG, "Fetched public key for " + from);
                                },
                                error -> {
                                    LogUtils.e(LOG_TAG, "Failed to fetch public key for " + from, error);
                                });

            }
        });
        scheduleOutBoxProcessorJob();
    }

    @Override
    public void receivedGroupChatMessage(ChatMessage message) {
        scheduleOutBoxProcessorJob();
    }

    /**
     * The socket is up but not yet logged in; the outbox job is scheduled at this point.
     */
    @Override
    public void connected() {
        connectionState = ConnectionState.CONNECTING;
        connectionStateNotifier.onNext(CONNECTING);
        scheduleOutBoxProcessorJob();
    }

    /**
     * Marks the session live, clears the failure count so the next back-off starts from the
     * bottom, and notifies every listener.
     */
    @Override
    public void loggedIn() {
        connectionState = CONNECTED;
        connectionStateNotifier.onNext(CONNECTED);
        connectionFailures = 0;

        for (ServerListener listener : serverListeners) {
            listener.loggedIn();
        }

        // The compare-and-set consumes the sync request, so repeated `loggedIn` callbacks without
        // a new `connectAsyncWithHistorySync()` trigger no extra syncs.
        if (syncingOnLoggedIn.compareAndSet(true, false)) {

            LogUtils.d(LOG_TAG, "Triggering sync from loggedIn state");
            registerSmsIfRequiredAndTriggerSync();
            triggerSynchronizers();
        }
    }

    public void resetConnectionFailuresCount() {
        connectionFailures = 0;
    }

    /**
     * Cancels any running pass, then runs all synchronizers concurrently. Each error is turned
     * into completion, so one failing synchronizer does not end the others.
     */
    private void triggerSynchronizers() {
        stopSynchronizersSync();

        syncSubscription = Observable.from(synchronizerMap.values())
                .flatMapCompletable(synchronizer -> synchronizer.sync(this).onErrorComplete())
                .toCompletable()
                .observeOn(Schedulers.trampoline())
                .subscribe(
                        () -> LogUtils.d(LOG_TAG, "All synchronizers sync finished"),
                        error -> LogUtils.w(LOG_TAG, "Error on sync", error));
    }

    private void stopSynchronizersSync() {
        if (syncSubscription != null) {
            syncSubscription.unsubscribe();
        }
    }

    /**
     * Registers for SMS first when not yet registered and syncs contacts once that call returns.
     * On success the registered flag is stored so later logins skip straight to the sync.
     */
    private void registerSmsIfRequiredAndTriggerSync() {
        if (!settings.isSmsRegistered()) {
            protocol.registerSms(new Callback<Void, Throwable>() {
                @Override
                public void onSuccess(Void aVoid) {
                    settings.setSmsRegistered(true);
                    syncManager.syncContacts(true, false);
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.e(LOG_TAG, "Failed registering sms", error);

                    if (connectionState != DISCONNECTING && connectionState != OFFLINE) {
                        // Even if there is an error, we should still fetch contacts.
                        syncManager.syncContacts(true, false);
                    }

                }
            });
        } else {
            syncManager.syncContacts(true, false);
        }
    }

    /**
     * Registration only; unlike the login path, it never starts a contact sync.
     */
    public void registerSms() {
        if (!settings.isSmsRegistered()) {
            protocol.registerSms(new Callback<Void, Throwable>() {
                @Override
                public void onSuccess(Void aVoid) {
                    settings.setSmsRegistered(true);
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.e(LOG_TAG, "Failed to register sms", error);
                }
            });
        }
    }

    /**
     * Every disconnect sets `OFFLINE`, and the previous state picks the follow-up. `CONNECTING`
     * with an invalid token renews tokens. `DISCONNECTING` (from `disconnect()`) does nothing. Any
     * other case, for example a dropped `CONNECTED` session, schedules a retry.
     */
    @Override
    public void disconnected(DisconnectReason reason) {
        ConnectionState oldConnectionState = connectionState;
        connectionState = OFFLINE;
        connectionStateNotifier.onNext(OFFLINE);

        if (oldConnectionState == CONNECTING && reason == LOGIN_ERROR_INVALID_TOKEN) {
            // An invalid token during CONNECTING means the login failed; try to refresh the token.
            String refreshToken = settings.getRefreshToken();
            String brand = settings.getBrand();
            String userId = settings.getUserId();

            // If any of the three values is missing, the client is put into read-only mode and no
            // retry is scheduled, so it stays offline until something else reconnects.
            if (refreshToken == null || brand == null || userId == null) {
                LogUtils.e(LOG_TAG, "Insufficient data to refresh token, logging out...");
                settings.setReadOnlyMode(true);
                eventBus.post(new ReadOnlyModeStateChangedEvent(true));
            } else {
                renewTokens(refreshToken, brand);
            }
        } else if (oldConnectionState != DISCONNECTING) {
            retryConnecting();
        }

        // Listeners hear `loggedOut` only when a session had actually reached `CONNECTED`, so
        // failed attempts stay silent.
        if (oldConnectionState == CONNECTED) {
            for (ServerListener listener : serverListeners) {
                listener.loggedOut();
            }
        }
    }

    /**
     * Cancels any renewal still in flight, then requests new tokens on the executor. On success it
     * stores both tokens, leaves read-only mode, posts status events and reconnects with history
     * sync.
     */
    private void renewTokens(String refreshToken, String brand) {
        if (renewTokensSubscription != null && !renewTokensSubscription.isUnsubscribed()) {
            renewTokensSubscription.unsubscribe();
        }
        renewTokensSubscription = tokenProvider.renewTokens(new RenewRequest(refreshToken, brand))
                .subscribeOn(getExecutorServiceScheduler())
                .observeOn(Schedulers.immediate())
                .subscribe(tokenResult -> {
                    settings.setToken(tokenResult.getLoginToken());
                    settings.setRefreshToken(tokenResult.getRefreshToken());
                    settings.setReadOnlyMode(false);
                    eventBus.post(new ReadOnlyModeStateChangedEvent(false));
                    eventBus.post(new RefreshTokenStatusEvent(false, false));
                    connectAsyncWithHistorySync();
                }, throwable -> {
                    // A permanent `TokenError` ends the flow without a retry: "user_disabled"
                    // switches to read-only mode and any other message logs out permanently.
                    // Transient token errors and other exceptions fall through to a back-off
                    // retry.
                    if (throwable instanceof TokenError) {
                        TokenError error = (TokenError) throwable;
                        boolean isPermanent = error.isPermanent();
                        eventBus.post(new RefreshTokenStatusEvent(true, isPermanent));

                        if (isPermanent) {
                            if ("user_disabled".equals(error.getErrorMessage())) {
                                settings.setReadOnlyMode(true);
                                eventBus.post(new ReadOnlyModeStateChangedEvent(true));
                            } else {
                                logoutPermanently();
                            }

                            return;
                        }
                    }
                    retryConnecting();
                });
    }

    /**
     * Clears the session through the logout manager, then tells every listener the logout is
     * permanent.
     */
    void logoutPermanently() {
        LogUtils.i(LOG_TAG, "Permanent logout");
        logoutManager.logout();
        for (ServerListener listener : serverListeners) {
            listener.permanentlyLoggedOut();
        }
    }

    public Observable<ConnectionState> getConnectionStateNotifier() {
        return connectionStateNotifier.asObservable();
    }

    /**
     * Each call counts as one more failure, up to the cap. For example, from 0 the first call
     * passes 1 to `BackOffHelper`; after seven calls it keeps passing 7.
     */
    protected long getMillisecondsUntilNextConnectionAttempt() {
        if (connectionFailures < MAX_EXPONENTIAL_BACK_OFF) {
            connectionFailures++;
        }
        return BackOffHelper.getExponentialBackOffValueInMillis(RECONNECT_TIMEOUT_IN_SECONDS, connectionFailures, MAXIMUM_RANDOM_OFFSET_IN_MILLISECONDS);
    }

    /**
     * The delay is computed before the flag is checked, so the failure count advances even when
     * retries are disabled. A rejected schedule is swallowed, leaving no retry pending.
     */
    protected void retryConnecting() {
        try {
            long timeInMilliseconds = getMillisecondsUntilNextConnectionAttempt();
            if (retryConnecting) {
                synchronized (this) {
                    executorService.schedule(connectRunnable, timeInMilliseconds, TimeUnit.MILLISECONDS);
                }
            }
        } catch (RejectedExecutionException e) {
            // The executor rejected the task; no retry is scheduled.
        }
    }

    /**
     * Assumes the network is up, so the presence-offline job is cancelled before logging out.
     */
    public void disconnect() {
        disconnectWithNetworkInfo(true);
    }

    /**
     * Used when the network is gone; the presence-offline job is left in place.
     */
    public void disconnectNoNetwork() {
        disconnectWithNetworkInfo(false);
    }

    /**
     * Always stops synchronizers. A logout is sent only from `CONNECTED` or `CONNECTING`.
     * `DISCONNECTING` is set before `protocol.logout()` so that the resulting `disconnected`
     * callback does not schedule a reconnect.
     */
    private void disconnectWithNetworkInfo(boolean isNetworkUp) {
        LogUtils.d(LOG_TAG, "Disconnecting, network available: " + isNetworkUp + " " + this);

        stopSynchronizersSync();
        if (connectionState == CONNECTED || connectionState == CONNECTING) {
            executorService.submit(() -> {
                if (isNetworkUp) {
                    cancelPresenceOfflineTaskService();
                }
                connectionState = DISCONNECTING;
                connectionStateNotifier.onNext(DISCONNECTING);
                protocol.logout();
            });
        } else {
            LogUtils.w(LOG_TAG, "No token, cannot disconnect");
        }
    }

    void cancelPresenceOfflineTaskService() {
        PresenceOfflineJob.cancelTask(androidJobManager);
    }

    /**
     * Requires the `OutboxManager` plugin to be installed on the protocol; the job is scheduled
     * only when messages are pending.
     */
    private void scheduleWakeUpIfOutboxIsNotEmpty() {
        if (protocol.getPlugin(OutboxManager.class).hasPending()) {
            scheduleOutBoxProcessorJob();
        }
    }

    public <T> T getProtocolPlugin(Class<T> pluginType) {
        return protocol.getPlugin(pluginType);
    }

    public <T> boolean hasProtocolPlugin(Class<T> pluginType) {
        return protocol.hasPlugin(pluginType);
    }

    void scheduleOutBoxProcessorJob() {
        outboxProcessorJobManager.checkAndSchedule();
    }

    /**
     * `serviceUnBound()` is called only if the listener was actually in the list, so removing an
     * unknown listener is silent.
     */
    public void removeCommunicationListener(ServerListener serverListener) {
        if (serverListeners.remove(serverListener)) {
            serverListener.serviceUnBound();
        }
    }

    /**
     * A null listener is ignored. A new listener is brought up to date: `CONNECTING` replays
     * `startedLogin()`, and `CONNECTED` replays `startedLogin()` then `loggedIn()`. The list
     * accepts duplicates, so adding the same listener twice delivers events twice.
     */
    public void addCommunicationListener(ServerListener serverListener) {

        if (serverListener != null) {
            serverListeners.add(serverListener);
            serverListener.serviceBound();

            if (connectionState == CONNECTING || connectionState == CONNECTED) {
                serverListener.startedLogin();
            }
            if (connectionState == CONNECTED) {
                serverListener.loggedIn();
            }
        }
    }

    public void registerPushToken(String senderId, String applicationId, PushTokenListener listener) {
        protocol.registerPushToken(senderId, applicationId, listener);
    }

    public DatabaseConnection<CursorLoader, Cursor> getDatabaseConnection() {
        return databaseConnection;
    }

    /**
     * Delegates to the `HistoryManager` plugin; its `IOException` reaches the caller unchanged.
     */
    public ChatMessage queryMessageByArchiveId(String remoteContact, String archiveId, boolean isGroup) throws IOException {
        return protocol.getPlugin(HistoryManager.class).queryMessageByArchiveId(remoteContact, archiveId, isGroup);
    }

    /**
     * Returns null before `initialize()` and after `shutdown()`.
     */
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    /**
     * Deferred: the key lookup runs on the IO scheduler only when the `Single` is subscribed, and
     * any lookup error is delivered to the subscriber.
     */
    public Single<PublicKey> fetchCurrentPublicKey(String from) {
        return Single.fromCallable(() -> protocol.getPlugin(KeyblockManager.class).getOrRequestCurrentPublicKey(from, true))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Created lazily without a lock, so two racing first calls may each build a scheduler, both
     * wrapping the same executor.
     */
    public Scheduler getExecutorServiceScheduler() {
        if (executorScheduler == null) {
            executorScheduler = Schedulers.from(executorService);
        }
        return executorScheduler;
    }

    public boolean isServiceLoggedIn() {
        return connectionState == CONNECTED;
    }

    /**
     * All the active listeners need to be given state transitions of logged in and out.
     */
    public interface ServerListener {
        /**
         * Informs that the connection has been logged out.
         */
        void loggedOut();

        /**
         * Called when we start the login process.
         *
         * @see ProtocolListener#connected()
         */
        void startedLogin();

        /**
         * Informs that the connection has been logged in.
         */
        void loggedIn();

        /**
         * Informs that the listener has been removed.
         */
        @Deprecated
        void serviceUnBound();

        /**
         * Informs that the listener has been added.
         */
        @Deprecated
        void serviceBound();

        /**
         * Called after a permanent logout, e.g. on a permanent error refreshing the token.
         */
        void permanentlyLoggedOut();
    }

    /**
     * `connected()` moves the state from `OFFLINE` to `CONNECTING`, and `loggedIn()` moves it to
     * `CONNECTED`. Only `disconnect()` sets `DISCONNECTING`, and every `disconnected()` callback
     * returns the state to `OFFLINE`.
     */
    public enum ConnectionState {

        /**
         * Default state.
         */
        OFFLINE,
        /**
         * Connected to the server but not yet logged in.
         */
        CONNECTING,
        /**
         * Connected and logged in.
         */
        CONNECTED,
        /**
         * Only triggered directly after a disconnect() call.
         */
        DISCONNECTING
    }
}
