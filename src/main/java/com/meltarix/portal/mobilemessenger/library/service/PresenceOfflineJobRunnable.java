/*
 * Checks server reachability for a background job by binding the server communication service and
 * then watching its connection state. onRun first asks the binder whether the service was already
 * connected; a yes, a timeout or an error there all give RESCHEDULE. Otherwise it blocks on the
 * connection-state stream until CONNECTED arrives or the timeout fires, mapping CONNECTED to
 * SUCCESS and anything else to RESCHEDULE. The binder is closed at the end of every run that
 * returns normally.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;

import com.evernote.android.job.Job;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Job that connects to the server and reports whether the connection could be established.
 */
public class PresenceOfflineJobRunnable implements JobRunnable {
    /**
     * Applied separately to each of the two waits in onRun, so one run can block for about twice
     * this long.
     */
    static final int CONNECTION_TIMEOUT = 3; // seconds

    public static final String LOG_TAG = PresenceOfflineJobRunnable.class.getSimpleName();

    private final RxServerCommunicationServiceBinder serverCommunicationServiceBinder;
    private final Context context;
    private final Scheduler timeoutScheduler;

    @Inject
    public PresenceOfflineJobRunnable(RxServerCommunicationServiceBinder serverCommunicationServiceBinder,
                                      Context context) {
        this(serverCommunicationServiceBinder, context, Schedulers.computation());
    }

    /**
     * Lets the caller supply the scheduler the timeouts run on; the injected constructor passes
     * the computation scheduler.
     */
    PresenceOfflineJobRunnable(RxServerCommunicationServiceBinder serverCommunicationServiceBinder,
                                      Context context, Scheduler scheduler) {

        this.serverCommunicationServiceBinder = serverCommunicationServiceBinder;
        this.context = context;
        this.timeoutScheduler = scheduler;

    }

    @Override
    public Job.Result onRun(Job.Params params) {
        LogUtils.d(LOG_TAG, "Running");

        Job.Result result = Job.Result.SUCCESS;
        try {
            // If the app was already online, the job is rescheduled
            if (serverCommunicationServiceBinder.connect(context)
                    .hasServiceBeenAlreadyConnected()
                    .timeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS, Single.just(true), timeoutScheduler)
                    .onErrorReturn(throwable -> true)
                    .doOnError(Throwable::printStackTrace)
                    .toBlocking().value()) {
                LogUtils.d(LOG_TAG, "App was already online");

                result = Job.Result.RESCHEDULE;
            } else {
                // Only a CONNECTED emission passes the filter; if none arrives within the timeout,
                // the fallback OFFLINE is emitted instead, and first() returns whichever comes
                // first.
                ServerCommunication.ConnectionState state = serverCommunicationServiceBinder.getConnectionStateNotifier()
                        .filter(connectionState -> connectionState == ServerCommunication.ConnectionState.CONNECTED)
                        .timeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS,
                                Observable.just(ServerCommunication.ConnectionState.OFFLINE), timeoutScheduler)
                        .onErrorReturn(throwable -> ServerCommunication.ConnectionState.OFFLINE)
                        .toBlocking().first();

                LogUtils.d(LOG_TAG, "Tried to connect, result: " + state);

                result = state == ServerCommunication.ConnectionState.CONNECTED ? Job.Result.SUCCESS : Job.Result.RESCHEDULE;
            }
        } catch (Exception ex) {
            // If something goes wrong reschedule job
            LogUtils.e(LOG_TAG, "Something went wrong reschedule", ex);
            result = Job.Result.RESCHEDULE;
        }

        // Runs after the try block whether it produced a result or caught an exception, so the
        // binding is released before the result goes back to the job.
        serverCommunicationServiceBinder.close();

        return result;
    }
}
