/*
 * Reference-counts the callers of one shared ServerCommunication, so the connection stays up while
 * anyone holds it and is torn down a delay after the last release. Every acquire goes through
 * getServerCommunication, which raises connectionCounter, starts the outbox job and network-state
 * subscriptions on the first acquire, cancels any pending disconnect timer and initializes the
 * instance. The public acquire methods then log in either asynchronously or synchronously. Each
 * successful acquire must be paired with one releaseServerCommunication call; when the count
 * returns to zero, both subscriptions are dropped and closeCommunication is scheduled after
 * disconnectTimeout.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.ui.misc.CancellableTimer;

import java.io.IOException;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class ServerCommunicationHolder {

    static final String LOG_TAG = "ServerCommunicationHolder";


    private final MessengerSettings settings;
    private final ServerCommunication serverCommunication;
    private final ConnectionManager connectionManager;
    private final Context context;

    private final long disconnectTimeout;
    /**
     * Written on the computation scheduler by the network subscription and read by acquiring
     * threads, hence volatile. It starts at 2, and login attempts are skipped only while it equals
     * 3.
     */
    volatile int networkState = 2;
    /**
     * The pending delayed disconnect started by the last release; the next acquire cancels it, so
     * a quick re-acquire keeps the live connection.
     */
    private CancellableTimer cancellableTimer;
    private Subscription networkStateSubscription;
    private final OutboxProcessorJobManager outboxProcessorJobManager;


    /*
     * Disconnect time for server connection (in milliseconds).
     */
    static final long DEFAULT_DISCONNECT_TIMEOUT_MS = 20 * 1000;

    /**
     * Takes the disconnect delay explicitly. connectionManager and outboxProcessorJobManager come
     * in the opposite order from the public constructor, which supplies 20000 ms.
     */
    ServerCommunicationHolder(MessengerSettings settings, ServerCommunication serverCommunication,
            ConnectionManager connectionManager, OutboxProcessorJobManager outboxProcessorJobManager,
            Context context, long disconnectTimeout) {
        this.settings = settings;
        this.serverCommunication = serverCommunication;
        this.connectionManager = connectionManager;
        this.outboxProcessorJobManager = outboxProcessorJobManager;

        this.context = context;
        this.disconnectTimeout = disconnectTimeout;
    }

    public ServerCommunicationHolder(MessengerSettings settings, ServerCommunication serverCommunication,
            OutboxProcessorJobManager outboxProcessorJobManager, ConnectionManager connectionManager, Context context) {
        this(settings, serverCommunication, connectionManager, outboxProcessorJobManager,
                context, DEFAULT_DISCONNECT_TIMEOUT_MS);
    }

    /**
     * doOnNext stores each emitted state before the logging subscriber sees it, so networkState
     * follows the latest emission. On an error the stream ends and networkState keeps its last
     * value until the next first acquire subscribes again.
     */
    private void initNetworkSubscription() {
        ServerCommunicationHolder holder = this;
        networkStateSubscription = connectionManager.subscribe(context)
                .doOnNext(state -> holder.networkState = state.networkState)
                .subscribeOn(Schedulers.computation())
                .subscribe(state -> LogUtils.d(LOG_TAG, "Network state " + state.networkState),
                        throwable -> LogUtils.d(LOG_TAG, "Error in network state subscription"));

    }

    /**
     * Returns as soon as an asynchronous connect with history sync has started, so the result may
     * not be logged in yet. A null result means no credentials and no increment, so the caller
     * must not release.
     */
    public ServerCommunication acquireServerCommunication() {
        ServerCommunication communication = getServerCommunication();

        if (communication == null) {
            return null;
        }

        if (!communication.isServiceLoggedIn() && (networkState != 3)) {
            LogUtils.d(LOG_TAG, "Connecting to the server");
            communication.connectAsyncWithHistorySync();
        }
        return communication;
    }

    /**
     * Blocks until login finishes. If connectSynchronously returns false or throws IOException,
     * the acquire is undone by a release with no listener before rethrowing, so callers release
     * only when a value was returned.
     */
    public ServerCommunication acquireServerCommunicationWithoutSync() throws IOException {
        ServerCommunication communication = getServerCommunication();

        if (communication == null) {
            return null;
        }

        if (!communication.isServiceLoggedIn() && (networkState != 3)) {
            LogUtils.d(LOG_TAG, "Connecting to the server");
            try {
                if (!communication.connectSynchronously()) {
                    throw new IOException("Failed to login synchronously");
                }
            } catch (IOException ex) {
                releaseServerCommunication(null);
                throw ex;
            }
        }
        return communication;
    }

    /**
     * Returns {@code null} if credentials are not present.
     */
    private synchronized ServerCommunication getServerCommunication() {
        if (!areCredentialsAvailable()) {
            LogUtils.i(LOG_TAG, "Credentials are not available");
            return null;
        }

        // Only the step from 0 to 1 starts the subscriptions, mirroring release, which stops them
        // when the count falls back to 0.
        if (connectionCounter == 0) {
            outboxProcessorJobManager.subscribe();
            initNetworkSubscription();
        }

        connectionCounter++;

        LogUtils.i(LOG_TAG, "Acquire server communication called. Current acquired instances count: " + connectionCounter);

        // Example with a 20000 ms delay: a release at time 0 drops the count to 0, and an acquire
        // 5000 ms later cancels the timer, so the connection is never closed.
        cancelDisconnectingFromServer();

        if (!serverCommunication.isInitialized()) {
            LogUtils.d(LOG_TAG, "Initializing server communication");
            serverCommunication.initialize();
        }
        return serverCommunication;
    }

    // Helper variable to keep track of service binding
    private int connectionCounter = 0;

    /**
     * This method should be called after {@link #acquireServerCommunication()} is called in order to let
     * the server communication instance be released.
     * @param serverListener the listener to remove from the server communication, may be {@code null}
     */
    public synchronized void releaseServerCommunication(ServerCommunication.ServerListener serverListener) {
        // An unmatched release leaves the count at 0 instead of letting it go negative.
        if (connectionCounter == 0){
            LogUtils.w(LOG_TAG, "Have you forget to call acquire before?");
            return;
        }
        connectionCounter--;

        LogUtils.i(LOG_TAG, "Releasing server communication. Current instances count: " + connectionCounter);

        if (serverListener != null) {
            serverCommunication.removeCommunicationListener(serverListener);
        }

        if (isLastServiceUnbound()) {
            LogUtils.i(LOG_TAG, "Start timer to disconnect after " + disconnectTimeout + " ms");
            cancellableTimer = disconnectFromServerAfterDelay();

            if (networkStateSubscription != null) {
                networkStateSubscription.unsubscribe();
            }
            outboxProcessorJobManager.unsubscribe();
        }
    }

    private void cancelDisconnectingFromServer() {
        if (cancellableTimer != null) {
            cancellableTimer.cancel();
        }
    }

    CancellableTimer disconnectFromServerAfterDelay() {
        ServerCommunicationHolder holder = this;
        return CancellableTimer.start(disconnectTimeout, () -> holder.closeCommunication(),
                throwable -> LogUtils.e(LOG_TAG, "Error closing server connection", throwable));
    }

    private boolean isLastServiceUnbound() {
        return connectionCounter == 0;
    }

    private boolean areCredentialsAvailable() {
        return settings.getUserId() != null && settings.getToken() != null;
    }

    synchronized void closeCommunication() {
        // Checked again under the lock because an acquire may have raised the count after the
        // timer started; in that case the connection stays open.
        if (connectionCounter > 0) {
            return;
        }
        LogUtils.d(LOG_TAG, "Closing server connection");

        serverCommunication.disconnect();
        serverCommunication.shutdown();
    }
}
