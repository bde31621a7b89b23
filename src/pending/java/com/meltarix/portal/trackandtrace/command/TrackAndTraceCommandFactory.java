/*
 * Creates the track-and-trace commands and runs most of them through one RxCommandExecutor,
 * returning Observables or a Completable. The two service-request methods keep the Observable of a
 * request still in flight: one per mail UUID in a map, and one in a field for all mails. Later
 * callers get that same Observable until it terminates, when doAfterTerminate drops it. Database
 * loads, hide and restore are built fresh on each call, and the two settings commands are returned
 * without being run.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.commands.mail.rest.DownloadSmartInboxSettingsCommand;
import com.meltarix.portal.commands.mail.rest.SetSmartInboxSettingsCommand;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.permissions.api.model.Permissions;
import com.meltarix.portal.trackandtrace.api.model.OrderState;
import com.meltarix.portal.trackandtrace.api.model.Orders;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 *
 * This creates and executes commands related to TNT
 * Commands are cached when appropriate
 * For example, if a command to request tnt data for mailUuid xyz is cached
 * and another request to get tnt data occurs for same mailUuid then the same
 * cachedCommand is returned
 *
 */
public class TrackAndTraceCommandFactory {

    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();

    /**
     * In-flight request Observables keyed by mail UUID alone; the accountId and orderState of a
     * later call are not part of the key.
     */
    private final Map<String, Observable<Orders>> trackAndTraceRequestCommandCache = new HashMap<>();
    private Observable<Orders> trackAndTraceRequestCommandForAllMailsCache;


    @Inject
    public TrackAndTraceCommandFactory() {
    }

    public Observable<Orders> getRequestTrackAndTraceCommand(long accountId,
                                                             String mailUuid,
                                                             OrderState orderState) {

        // Example: two calls for "abc" made before the first request terminates both get the same
        // Observable. A call made after termination finds no entry and builds a new command.
        if (trackAndTraceRequestCommandCache.containsKey(mailUuid)) {
            return trackAndTraceRequestCommandCache.get(mailUuid);
        } else {

            // doAfterTerminate runs after onComplete or onError and removes the entry, so a
            // finished or failed request is not reused; disposing a subscription does not trigger
            // it.
            Observable<Orders> observable = rxCommandExecutor.asyncObservable(new RequestTrackAndTraceDataCommand(
                    accountId, mailUuid, orderState, ConversionHelper.getInstance())).doAfterTerminate(()
                    -> trackAndTraceRequestCommandCache.remove(mailUuid));
            trackAndTraceRequestCommandCache.put(mailUuid, observable);

            return observable;
        }
    }


    public Observable<Orders> getRequestTrackAndTraceCommandForAllMails(long accountId, OrderState orderState) {
        // Same caching as above, but with a single field because the all-mails request has no key.
        if (trackAndTraceRequestCommandForAllMailsCache != null) {
            return trackAndTraceRequestCommandForAllMailsCache;
        } else {
            trackAndTraceRequestCommandForAllMailsCache = rxCommandExecutor.asyncObservable(RequestTrackAndTraceDataCommand
                    .createRequestTrackAndTraceDataCommandForAllMails(accountId, orderState, ConversionHelper.getInstance()))
                    .doAfterTerminate(() -> trackAndTraceRequestCommandForAllMailsCache = null);
            return trackAndTraceRequestCommandForAllMailsCache;

        }
    }

    /**
     * Not cached: each call queries the database anew.
     */
    public Observable<Orders> getLoadFromLocalDbCommand(long accountId, String mailId) {
        return rxCommandExecutor.asyncObservable(new LoadTrackAndTraceDataFromDbCommand(accountId, mailId));
    }

    public Observable<Boolean> getArchiveOrderCommand(long accountId, String mailId) {
        return rxCommandExecutor.asyncObservable(new HideTrackAndTraceOrderCommand(accountId, mailId, ConversionHelper.getInstance()));
    }

    public Observable<Boolean> getRestoreOrderCommand(long accountId, String mailId) {
        return rxCommandExecutor.asyncObservable(new RestoreTrackAndTraceOrderCommand(accountId, mailId, ConversionHelper.getInstance()));
    }

    /**
     * Returned as plain commands, so the caller must run them.
     */
    public DownloadSmartInboxSettingsCommand getDownloadTrackAndTraceSettingsCommand(String uId) {
        return new DownloadSmartInboxSettingsCommand(uId);
    }

    public SetSmartInboxSettingsCommand getSetTrackAndTraceSettingsCommand(String uId, Permissions permissions) {
        return new SetSmartInboxSettingsCommand(uId, permissions);
    }

    /**
     * The completable command is run as a Completable, which signals only completion or an error.
     */
    public Completable getCleanUpTrackAndTraceDbCommand(long accountId) {
        CleanUpTrackAndTraceDbCommand cleanUpTrackAndTraceDbCommand = new CleanUpTrackAndTraceDbCommand(accountId);
        return rxCommandExecutor.asyncObservable(cleanUpTrackAndTraceDbCommand);
    }
}
