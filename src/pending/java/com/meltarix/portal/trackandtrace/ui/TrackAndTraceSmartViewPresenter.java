/*
 * Coordinates the two loads behind the smart view and turns their results into screen states on a
 * Callback. loadData shows the loading view, then subscribes to a local-database command and to a
 * request command. A non-empty local result fills the screen and sets displayingLocalData and
 * orderToTrack, which the request's error path reads later. A request result replaces the screen
 * or shows an error, while a failed request leaves local data on screen. Results are dropped when
 * the callback is no longer added, except where a failed request has local data to report.
 */
package com.meltarix.portal.trackandtrace.ui;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.trackandtrace.api.model.Orders;
import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory;
import com.meltarix.portal.trackandtrace.exceptions.OrderIsGoneException;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Presenter for the smart view fragment used to manage the following view states:
 * <ul>
 * <li>loading</li>
 * <li>error</li>
 * <li>data exists</li>
 * </ul>
 */
public class TrackAndTraceSmartViewPresenter {

    private final TrackAndTraceCommandFactory commandFactory;

    /**
     * Set to true only in the local-load handler. The request error path reads it to decide
     * between keeping the screen and showing an error.
     */
    private boolean displayingLocalData;

    private Orders orderToTrack;

    @Inject
    public TrackAndTraceSmartViewPresenter(TrackAndTraceCommandFactory commandFactory) {
        this.commandFactory = commandFactory;
    }

    /**
     * Load the needed data for the fragment
     *
     * @param callback   the callback fragment
     * @param accountId  the account id for which this fragment should work
     * @param trinityMailId the id of the mail whose orders should be shown
     */
    public void loadData(Callback callback, long accountId, String trinityMailId) {
        callback.showLoadingScreen();
        // Clears any error left by a previous attempt, such as before a reload.
        callback.hideErrorScreen();
        loadLocalTrackAndTraceData(callback, accountId, trinityMailId);
        updateTrackAndTraceData(callback, accountId, trinityMailId);
    }

    private void updateTrackAndTraceData(Callback callback, long accountId, String trinityMailId) {
        commandFactory.getRequestTrackAndTraceCommand(accountId, trinityMailId)
                .subscribe(
                        data -> handleTrackAndTraceDataRequestData(data, callback),
                        error -> handleTrackAndTraceDataRequestException(error, callback)
                );
    }

    private void handleTrackAndTraceDataRequestData(Orders data, Callback callback) {
        // isAdded keeps a fragment that was detached while the request ran from being updated.
        if (callback.isAdded()) {
            if (!data.getOrders().isEmpty()) {
                callback.fillViewsWithData(data);
                callback.hideLoadingScreen();
                callback.hideErrorScreen();
                callback.trackShipmentView(data);

            } else {
                // An empty list counts as order not found, with no reload offered. The loading
                // view is hidden as well.
                callback.showErrorScreen(false, R.string.track_and_trace_order_not_found_error);
                callback.hideLoadingScreen();
            }
        }
    }


    private void handleTrackAndTraceDataRequestException(Throwable error, Callback callback) {
        Timber.w(error, "Error updating track and trace data.");
        if (displayingLocalData) {
            Timber.d("Displaying local data and error about refreshing");
            // Keeps the local content on screen and only reports its shipments; no error screen is
            // shown.
            callback.trackShipmentView(orderToTrack);
        } else {
            Timber.d("No local data, showing error screen");
            if (callback.isAdded()) {
                boolean allowReload = true;
                int errorTextResId = R.string.track_and_trace_order_generic_error;
                // Only the cause is inspected. A failure caused by OrderIsGoneException gives the
                // not-found text without reload; anything else gives the generic text with reload.
                if (error.getCause() instanceof OrderIsGoneException) {
                    allowReload = false;
                    errorTextResId = R.string.track_and_trace_order_not_found_error;
                }
                callback.showErrorScreen(allowReload, errorTextResId);
                callback.hideLoadingScreen();
            }
        }
    }

    private void loadLocalTrackAndTraceData(Callback callback, long accountId, String trinityMailId) {
        commandFactory.getLoadFromLocaleDbCommand(accountId, trinityMailId)
                .subscribe(
                        orderToTrack -> {
                            // Empty local results are ignored, so the loading view stays until the
                            // request answers.
                            if (callback.isAdded() && !orderToTrack.getOrders().isEmpty()) {
                                Timber.d("Got orders from local db");
                                this.displayingLocalData = true;
                                callback.fillViewsWithData(orderToTrack);
                                callback.hideLoadingScreen();
                                // The lambda parameter has the field's name, so this is needed to
                                // store it in the field.
                                this.orderToTrack = orderToTrack;
                            }
                        },
                        new RxCommandExecutor.LogErrorAction(this)
                );
    }

    /**
     * Callback for this presenter used to update the smart view fragment depending on the result of the load and update actions
     */
    interface Callback {

        void fillViewsWithData(Orders orders);

        void showErrorScreen(boolean allowReload, int errorTextResId);

        void hideLoadingScreen();

        void hideErrorScreen();

        void showLoadingScreen();

        /**
         * Fragment's own isAdded satisfies this, so the fragment needs no extra method.
         */
        boolean isAdded();

        void trackShipmentView(Orders orderToTrack);
    }
}
