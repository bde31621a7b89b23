/*
 * Wraps the Android binding to BackgroundService in RxJava streams so callers can issue requests
 * that wait for a logged-in server connection. connect starts and binds the service. The
 * ServiceConnection then publishes the ServerCommunication, or null after a disconnect, into one
 * BehaviorSubject, while the ServerListener pushes lifecycle states into a second one.
 * getServerLoggedInServerCommunication combines both subjects and lets a communication through
 * only while the state is LOGGED_IN, which is the gate every public request method passes through.
 * Subscriptions from the connectivity watcher and several request methods are held in one
 * CompositeSubscription that close clears after unbinding.
 */
package com.meltarix.portal.mobilemessenger.library.rx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeCallback;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeError;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeResponse;
import com.meltarix.portal.mobilemessenger.library.exceptions.PermanentlyLogoutException;
import com.meltarix.portal.mobilemessenger.library.service.BackgroundService;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;

import java.net.BindException;
import java.util.List;

import rx.AsyncEmitter;
import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * RxJava based wrapper around Android Service Binding to BackgroundService.
 */
public class RxServerCommunicationServiceBinder {
    private static final String LOG_TAG = "RxCommunicationBinder";

    /**
     * Bridges the Android bind callbacks into serverCommunicationSubject; the listener is attached
     * before connect is called so that state changes reported while connecting reach
     * serverCommunicationStatesSubject.
     */
    private final ServiceConnection backgroundServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {

            // Only the service's own binder type can supply a ServerCommunication, so any other
            // binder fails fast instead of failing later with a ClassCastException.
            if (!(service instanceof BackgroundService.ServerCommunicationBinder)) {
                throw new IllegalArgumentException(
                        "[RxCommunicationBinder] called with unknown Binder: "
                                + (service != null ? service.getClass() : null));
            }

            BackgroundService.ServerCommunicationBinder binder = (BackgroundService.ServerCommunicationBinder) service;
            LogUtils.d(LOG_TAG, "Binding to ServiceCommunication service...");

            ServerCommunication serviceCommunication = binder.getServerCommunication();
            // Captured before this binder calls connect, so the flag records whether the service
            // was already logged in from an earlier session when the binding was made.
            serviceHasBeenAlreadyConnected = serviceCommunication.isServiceLoggedIn();

            serviceCommunication.addCommunicationListener(serverListener);
            serviceCommunication.connect();

            // Once a communication is published, combineLatest in
            // getServerLoggedInServerCommunication can start pairing it with the latest state.
            serverCommunicationSubject.onNext(serviceCommunication);
        }

        @Override
        public void onServiceDisconnected(final ComponentName arg0) {
            LogUtils.d(LOG_TAG, "Unbinding from ServiceCommunication service...");
            serviceHasBeenAlreadyConnected = false;

            // Uses the last published communication to detach the listener, because the binder
            // itself is no longer available here.
            ServerCommunication communication = serverCommunicationSubject.getValue();
            if (communication != null) {
                communication.removeCommunicationListener(serverListener);
                communication.disconnect();
            }

            // Publishing null makes downstream combinations see no communication: the logged-in
            // filter drops it and the connectivity watcher skips it.
            serverCommunicationSubject.onNext(null);
        }
    };

    /**
     * Turns each service callback into the matching state value; because the target is a
     * BehaviorSubject, a late subscriber immediately receives the current state.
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

    /**
     * Has no initial value, so combinations built on it wait until the service first connects; it
     * holds null after a disconnect.
     */
    final BehaviorSubject<ServerCommunication> serverCommunicationSubject = BehaviorSubject.create();
    /**
     * Starts as SERVICE_UNBOUND. If binding fails, connect terminates this subject with an error,
     * and every later request stream then fails with that BindException.
     */
    final BehaviorSubject<ServerCommunicationStates> serverCommunicationStatesSubject = BehaviorSubject.create(ServerCommunicationStates.SERVICE_UNBOUND);
    /**
     * Guards connect and close so that bind and unbind each happen at most once per cycle.
     */
    boolean isServiceBound;
    boolean serviceHasBeenAlreadyConnected;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Creates the binding to BackgroundService.
     * Connects to server afterwards.
     *
     * @param context which is required to bind to the BackgroundService
     * @return instance of {@link RxServerCommunicationServiceBinder}
     */
    public RxServerCommunicationServiceBinder connect(Context context) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Logs one caller frame for tracing and falls back to "Unknown" when the stack is too
        // short to hold that index.
        LogUtils.d(LOG_TAG, "Called connect from: " + (stackTrace.length > 4 ? stackTrace[3] : "Unknown"));
        if (isServiceBound) {
            LogUtils.w(LOG_TAG, "Service is already connected!");
        } else {
            Context appContext = context.getApplicationContext();
            Intent serviceIntent = new Intent(appContext, BackgroundService.class);
            // Starting the service before binding keeps it running after this binder unbinds,
            // since a started service lives until it is stopped; the application context keeps the
            // binding independent of the calling component's lifetime.
            appContext.startService(serviceIntent);
            isServiceBound = appContext.bindService(serviceIntent, backgroundServiceConnection, Context.BIND_AUTO_CREATE);

            if (!isServiceBound) {
                // Reports the failure through the state subject, so pending and future requests
                // see it as an error rather than waiting forever.
                serverCommunicationStatesSubject.onError(new BindException("Failed to bind to background service"));
            } else {
                // The connectivity watcher is registered only after a successful bind; close
                // clears it together with the other tracked subscriptions.
                registerConnectivityReceiver(appContext);
            }
        }
        return this;
    }

    /**
     * Waits for the first logged-in communication, adapts its callback-based membership query into
     * an Observable, and relays the single answer or the error into a PublishSubject that the
     * caller observes.
     */
    public Observable<Boolean> isCurrentUserRoomMember(final String roomId) {
        final PublishSubject<Boolean> resultSubject = PublishSubject.create();

        Subscription isCurrentUserRoomMemberSubscription = getServerLoggedInServerCommunication()
                .take(1)
                .flatMap(new Func1<ServerCommunication, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final ServerCommunication serverCommunication) {
                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(final Subscriber<? super Boolean> subscriber) {
                                serverCommunication.isCurrentUserRoomMember(roomId, new Callback<Boolean, Throwable>() {
                                    @Override
                                    public void onSuccess(final Boolean result) {
                                        // Skips delivery once the downstream has unsubscribed, for
                                        // example after close cleared the composite subscription.
                                        if (!subscriber.isUnsubscribed()) {
                                            subscriber.onNext(result);
                                            subscriber.onCompleted();
                                        }
                                    }

                                    @Override
                                    public void onError(final Throwable error) {
                                        if (!subscriber.isUnsubscribed()) {
                                            subscriber.onError(error);
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isMember) {
                        resultSubject.onNext(isMember);
                        resultSubject.onCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        resultSubject.onError(throwable);
                    }
                });

        // Tracked so that close cancels a query that is still waiting for login or for the
        // callback.
        compositeSubscription.add(isCurrentUserRoomMemberSubscription);
        return resultSubject.asObservable();
    }

    /**
     * Same pattern as the membership query: wait for login, start the download through
     * downloadFileAsync, then forward the one resulting file or the error to the caller's subject.
     */
    public Observable<XFile> downloadFile(final String from, final XFile file) {
        final PublishSubject<XFile> resultSubject = PublishSubject.create();

        Subscription downloadFileSubscription = getServerLoggedInServerCommunication()
                .take(1)
                .flatMap(new Func1<ServerCommunication, Observable<XFile>>() {
                    @Override
                    public Observable<XFile> call(ServerCommunication serverCommunication) {
                        return downloadFileAsync(serverCommunication, from, file);
                    }
                })
                .subscribe(new Action1<XFile>() {
                    @Override
                    public void call(XFile downloadedFile) {
                        resultSubject.onNext(downloadedFile);
                        resultSubject.onCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        resultSubject.onError(throwable);
                    }
                });

        compositeSubscription.add(downloadFileSubscription);
        return resultSubject.asObservable();
    }

    /**
     * Runs the type check synchronously on the logged-in communication. An AsyncSubject emits only
     * its final value, when it completes, and replays that value to observers that subscribe
     * afterwards.
     */
    public Observable<Boolean> checkDecryptFileType(final List<XFile> fileList) {

        final AsyncSubject<Boolean> resultSubject = AsyncSubject.create();

        Subscription subscription = getServerLoggedInServerCommunication()
                .take(1)
                .map(new Func1<ServerCommunication, Boolean>() {
                    @Override
                    public Boolean call(ServerCommunication serverCommunication) {
                        return serverCommunication.checkDecryptFileType(fileList);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isAllOfSameType) {
                        resultSubject.onNext(isAllOfSameType);
                        resultSubject.onCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        resultSubject.onError(throwable);
                    }
                });

        compositeSubscription.add(subscription);

        return resultSubject.asObservable();
    }

    /**
     * Resolves once a logged-in communication exists and then reports the flag captured when the
     * service connected, not anything about the communication itself.
     */
    public Single<Boolean> hasServiceBeenAlreadyConnected() {
        return getServerLoggedInServerCommunication()
                .takeFirst(new Func1<ServerCommunication, Boolean>() {
                    @Override
                    public Boolean call(ServerCommunication serverCommunication) {
                        return serverCommunication != null;
                    }
                })
                .toSingle()
                .map(new Func1<ServerCommunication, Boolean>() {
                    @Override
                    public Boolean call(ServerCommunication serverCommunication) {
                        return serviceHasBeenAlreadyConnected;
                    }
                });

    }

    /**
     * Lazy: nothing is synced until the Completable is subscribed, and this subscription is not
     * added to compositeSubscription, so close does not cancel it.
     */
    public Completable triggerContactsSync() {
        return getServerLoggedInServerCommunication()
                .takeFirst(new Func1<ServerCommunication, Boolean>() {
                    @Override
                    public Boolean call(ServerCommunication serverCommunication) {
                        return serverCommunication != null;
                    }
                })
                .map(new Func1<ServerCommunication, Void>() {
                    @Override
                    public Void call(ServerCommunication serverCommunication) {
                        // The mapped value is discarded; only completion or error reaches the
                        // Completable.
                        serverCommunication.syncContacts(true, true);
                        return null;
                    }
                })
                .toCompletable();
    }

    /**
     * Waits for login, then completes or fails according to the push-token callback adapted by
     * sendTokenToBackend; like triggerContactsSync it is lazy and untracked.
     */
    public Completable sendPushToken(final String pushToken, final String applicationId) {
        return getServerLoggedInServerCommunication()
                .takeFirst(new Func1<ServerCommunication, Boolean>() {
                    @Override
                    public Boolean call(ServerCommunication serverCommunication) {
                        return serverCommunication != null;
                    }
                })
                .flatMap(new Func1<ServerCommunication, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ServerCommunication serverCommunication) {
                        return sendTokenToBackend(serverCommunication, pushToken, applicationId).toObservable();
                    }
                })
                .toCompletable();
    }

    /**
     * Breaks the binding to the BackgroundService.
     */
    public void close(Context context) {
        LogUtils.d(LOG_TAG, "Close binder called");
        // Unbinds only when a bind succeeded, because unbinding a connection that was never bound
        // throws on Android.
        if (isServiceBound) {
            Context appContext = context.getApplicationContext();
            appContext.unbindService(backgroundServiceConnection);
            isServiceBound = false;
        }

        // clear unsubscribes every tracked subscription but leaves the composite usable, so a
        // later connect can add a new connectivity watcher.
        compositeSubscription.clear();
    }

    /**
     * Emits the current communication each time either subject changes while the state is
     * LOGGED_IN. For example, the states SERVICE_BOUND, STARTED_LOGIN, LOGGED_IN map to null, null
     * and the communication; the filter drops both nulls, so a take(1) caller receives the
     * communication only at login.
     */
    private Observable<ServerCommunication> getServerLoggedInServerCommunication() {
        return Observable.combineLatest(
                serverCommunicationSubject,
                serverCommunicationStatesSubject.onBackpressureLatest(),
                new Func2<ServerCommunication, ServerCommunicationStates, ServerCommunication>() {
                    @Override
                    public ServerCommunication call(ServerCommunication serverCommunication, ServerCommunicationStates serverCommunicationState) {

                        LogUtils.d(LOG_TAG, "Service communication state changed: " + serverCommunicationState);

                        // do not propagate when not logged in (yes, it's kind of a hack)
                        if (serverCommunicationState == ServerCommunicationStates.LOGGED_IN) {
                            return serverCommunication;
                        } else {
                            if (serverCommunicationState == ServerCommunicationStates.PERMANENTLY_LOGGED_OUT) {
                                // Throwing inside the combiner turns PERMANENTLY_LOGGED_OUT into
                                // an error on the whole stream; Exceptions.propagate rethrows as a
                                // RuntimeException, wrapping the exception if it is checked.
                                Exceptions.propagate(new PermanentlyLogoutException());
                            }
                            return null;
                        }
                    }
                })
                //propagate only when logged in
                .filter(new Func1<ServerCommunication, Boolean>() {
                    @Override
                    public Boolean call(ServerCommunication serverCommunication) {
                        return serverCommunication != null;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ServerCommunication>>() {
                    @Override
                    public Observable<? extends ServerCommunication> call(Throwable throwable) {

                        // Replaces any RuntimeException with its cause, which removes the wrapper
                        // that Exceptions.propagate adds around a checked exception; other
                        // throwables, such as the BindException from connect, pass through
                        // unchanged.
                        if (throwable instanceof RuntimeException) {
                            return Observable.error(throwable.getCause());
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });

    }

    private void registerConnectivityReceiver(final Context context) {

        // Each CONNECTIVITY_ACTION broadcast triggers a fresh reading of the online status through
        // Utils.isOnline, rather than reading it from the intent's extras.
        Observable<Boolean> isConnectionAvailableObservable = RxBroadcastReceiver.fromBroadcast(context, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                .map(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        return Utils.isOnline(context);
                    }
                });

        // Combining with the communication subject means the check also runs when the service
        // connects after a broadcast has arrived, not only when the network changes.
        Subscription connectivitySubscription = Observable.combineLatest(isConnectionAvailableObservable, serverCommunicationSubject, new Func2<Boolean, ServerCommunication, ServerCommunication>() {
            @Override
            public ServerCommunication call(Boolean isOnline, ServerCommunication serverCommunication) {
                LogUtils.d(LOG_TAG, "Connectivity state changed, is online: " + isOnline);
                // the subject holds null while the service is disconnected
                if (isOnline && serverCommunication != null) {
                    serverCommunication.onInternetConnected();
                }

                return serverCommunication;
            }
        }).subscribe();

        compositeSubscription.add(connectivitySubscription);
    }

    /**
     * Adapts the callback-based download into a one-item Observable: on success it emits the
     * response's result and completes; on failure it forwards the error's cause. NONE backpressure
     * is enough because at most one item is emitted.
     */
    Observable<XFile> downloadFileAsync(final ServerCommunication serverCommunication, final String from, final XFile file) {
        return Observable.fromAsync(new Action1<AsyncEmitter<XFile>>() {
            @Override
            public void call(final AsyncEmitter<XFile> xFileAsyncEmitter) {
                serverCommunication.downloadFile(from, file, new FileExchangeCallback<XFile>() {
                    @Override
                    public void onSuccess(FileExchangeResponse<XFile> response) {
                        xFileAsyncEmitter.onNext(response.getResult());
                        xFileAsyncEmitter.onCompleted();
                    }

                    @Override
                    public void onError(FileExchangeError error) {
                        xFileAsyncEmitter.onError(error.getCause());
                    }
                });
            }
        }, AsyncEmitter.BackpressureMode.NONE);
    }

    /**
     * Completes without emitting on success. Any registration failure becomes one generic
     * Exception, and the tokenError flag passed to the callback is not included in it.
     */
    Completable sendTokenToBackend(final ServerCommunication serverCommunication, final String pushToken, final String application) {
        return Observable.fromAsync(new Action1<AsyncEmitter<Void>>() {
            @Override
            public void call(final AsyncEmitter<Void> asyncEmitter) {
                serverCommunication.registerPushToken(pushToken, application, new PushTokenListener() {
                    @Override
                    public void registerPushTokenSuccess() {
                        asyncEmitter.onCompleted();
                    }

                    @Override
                    public void registerPushTokenError(final boolean tokenError) {
                        asyncEmitter.onError(new Exception("Send push token error"));
                    }
                });
            }
        }, AsyncEmitter.BackpressureMode.NONE).toCompletable();
    }

    /**
     * Mirrors the ServerListener callbacks. Only LOGGED_IN lets requests proceed, and
     * PERMANENTLY_LOGGED_OUT turns the request streams into errors.
     */
    private enum ServerCommunicationStates {
        SERVICE_UNBOUND, SERVICE_BOUND, STARTED_LOGIN, LOGGED_IN, LOGGED_OUT, PERMANENTLY_LOGGED_OUT
    }
}
