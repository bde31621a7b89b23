/*
 * Shows the server connection state in a ConnectionStatusView and animates only real transitions
 * between online and offline. onResume connects the service binder and, when the presenter is
 * enabled, subscribes to the binder's connection-state stream after a start delay. States arrive
 * on the main thread, and only CONNECTED and OFFLINE are acted on. The last acted-on state is kept
 * in currentConnectionState, so a view attached later is shown that state without animation.
 * onPause and destroy both cancel the subscription and close the binder.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication.ConnectionState;
import com.meltarix.portal.mobilemessenger.library.view.ConnectionStatusView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectionStatusPresenter extends MvpBasePresenter<ConnectionStatusView>
        implements DestroyablePresenter, LifecyclePresenter {

    static final String LOG_TAG = ConnectionStatusPresenter.class.getSimpleName();
    /**
     * Start delay of three seconds, used by the injected constructor.
     */
    private static final long DEFAULT_INITIAL_DELAY_SEC = 3;

    private final RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder;
    private final Context context;
    /**
     * When false, onResume still connects the binder but never subscribes, so the view never gets
     * a state from this presenter.
     */
    private final boolean isEnabled;

    private Subscription connectionStateSubscription;

    /**
     * Last CONNECTED or OFFLINE value seen, or null before any has arrived. Other states never
     * overwrite it.
     */
    private ConnectionState currentConnectionState;
    private final long initialDelayInSec;

    @Inject
    public ConnectionStatusPresenter(
            RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder,
            Context context,
            boolean isEnabled) {

        this(rxServerCommunicationServiceBinder, context, isEnabled, DEFAULT_INITIAL_DELAY_SEC);
    }

    /**
     * Package-visible variant that lets the start delay be chosen. It keeps the application
     * context, so the presenter holds no reference to a shorter-lived context such as an Activity.
     */
    ConnectionStatusPresenter(
            RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder,
            Context context,
            boolean isEnabled,
            long initialDelayInSec) {

        this.rxServerCommunicationServiceBinder = rxServerCommunicationServiceBinder;
        this.context = context.getApplicationContext();
        this.isEnabled = isEnabled;
        this.initialDelayInSec = initialDelayInSec;
    }

    @Override
    public void attachView(ConnectionStatusView view) {
        super.attachView(view);

        // Re-renders a known state without animation. With no state yet, the view is left as it
        // is.
        if (currentConnectionState != null) {
            if (currentConnectionState == ConnectionState.CONNECTED) {
                view.showConnectionOnline(false);
            } else if (currentConnectionState == ConnectionState.OFFLINE) {
                view.showConnectionOffline(false);
            }
        }
    }

    @Override
    public void onResume() {
        LogUtils.d(LOG_TAG, "OnResume()");

        rxServerCommunicationServiceBinder.connect(context);
        registerConnectionStateObserver();
    }

    @Override
    public void onPause() {
        LogUtils.d(LOG_TAG, "OnPause()");
        unregister();
    }

    @Override
    public void destroy() {
        unregister();
    }

    /**
     * Unsubscribing an already unsubscribed subscription does nothing in RxJava, so onPause
     * followed by destroy cancels the stream only once.
     */
    private void unregister() {
        if (connectionStateSubscription != null) {
            connectionStateSubscription.unsubscribe();
        }
        rxServerCommunicationServiceBinder.close();
    }

    private void registerConnectionStateObserver() {
        if (!isEnabled) {
            // Don't register if not enabled
            return;
        }

        // delaySubscription holds off subscribing for initialDelayInSec seconds.
        // onBackpressureLatest keeps only the newest state if the main thread falls behind. An
        // error is only logged, and it ends the stream until the next onResume.
        connectionStateSubscription = rxServerCommunicationServiceBinder
                .getConnectionStateNotifier()
                .delaySubscription(initialDelayInSec, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                            LogUtils.d(LOG_TAG, "New connection state: " + state);
                            updateConnectionState(state);
                        },
                        e -> LogUtils.e(LOG_TAG, "Failed to get connection state update", e));
    }

    /**
     * States other than CONNECTED and OFFLINE are dropped without touching the view or the stored
     * state. The view is updated before the field is assigned, so updateView still finds the old
     * state in the field. A state that arrives while no view is attached is only stored, and
     * attachView shows it later.
     */
    void updateConnectionState(ConnectionState currentConnectionState) {
        if (currentConnectionState == ConnectionState.CONNECTED
                || currentConnectionState == ConnectionState.OFFLINE) {
            ConnectionStatusView view = getView();
            if (view != null) {
                updateView(this.currentConnectionState, currentConnectionState, view);
            }
            this.currentConnectionState = currentConnectionState;
        }
    }

    /**
     * Reads the field currentConnectionState as the old state. Null to OFFLINE animates offline,
     * and null to CONNECTED shows nothing. OFFLINE to CONNECTED animates online, and CONNECTED to
     * OFFLINE animates offline. OFFLINE to OFFLINE shows offline without animation, and CONNECTED
     * to CONNECTED shows nothing.
     */
    private void updateView(ConnectionState previousState,
                            ConnectionState newState,
                            ConnectionStatusView view) {
        if (currentConnectionState == null) {
            if (newState == ConnectionState.OFFLINE) {
                LogUtils.d(LOG_TAG, "Showing connection offline with animation");
                view.showConnectionOffline(true);
            }

        } else {
            if (newState == ConnectionState.CONNECTED
                    && currentConnectionState == ConnectionState.OFFLINE) {
                LogUtils.d(LOG_TAG, "Showing connection online with animation");
                view.showConnectionOnline(true);

            } else if (newState == ConnectionState.OFFLINE) {
                LogUtils.d(LOG_TAG, "Showing connection with animation: "
                        + (currentConnectionState == ConnectionState.CONNECTED));
                view.showConnectionOffline(currentConnectionState == ConnectionState.CONNECTED);
            }
        }
    }
}
