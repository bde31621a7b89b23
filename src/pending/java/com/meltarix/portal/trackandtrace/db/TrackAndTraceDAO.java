package com.meltarix.portal.trackandtrace.db;

import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.OrderState;
import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Combines locally stored orders with orders fetched through the command factory and exposes both
 * as Rx streams.
 */
public class TrackAndTraceDAO {

    private final TrackAndTraceDb trackAndTraceDb;
    private final TrackAndTraceCommandFactory commandFactory;

    @Inject
    public TrackAndTraceDAO(TrackAndTraceDb trackAndTraceDb, TrackAndTraceCommandFactory commandFactory) {
        this.trackAndTraceDb = trackAndTraceDb;
        this.commandFactory = commandFactory;
    }

    /**
     * Returns the order which matches to the given orderId.
     *
     * @param orderId stored order identifier.
     * @return Order model for the response.
     */
    public Single<Order> getOrderById(String orderId) {
        // The lookup is deferred until subscription; a null result from the db makes the Single
        // emit an error.
        return Single.fromCallable(() -> trackAndTraceDb.getOrderByUid(orderId));
    }

    /**
     * Requests all orders with specific state for the given account id.
     * At first the local data will be gathered and published, after that the remote data will be requested over the
     * api and will be published.
     *
     * @param accountId account id for which the orders need to get requested.
     * @param state     order state.
     * @return Observable which emits first the local data and after that the
     * remote data which will be provided over the api.
     */
    public Observable<List<Order>> getOrders(long accountId, OrderState state) {
        // concat subscribes to the remote stream only after the local one completes, so
        // subscribers always receive the cached list before the fetched one. Only VISIBLE maps to
        // visible=true; every other state loads the hidden local orders.
        return Observable.concat(
                createLoadLocalDataObservable(accountId, state == OrderState.VISIBLE),
                createRequestTrackAndTraceObservable(accountId, state));
    }

    private Observable<List<Order>> createRequestTrackAndTraceObservable(long accountId, OrderState state) {
        return commandFactory.getRequestTrackAndTraceCommandForAllMails(accountId, state)
                .observeOn(Schedulers.io())
                .flatMap(orders -> Observable.fromIterable(orders.getOrders()))
                .sorted((e1, e2) -> compare(e1, e2) * -1)
                .toList()
                .toObservable();
    }

    /**
     * Emits exactly one list, which may be empty, so concat can always move on to the remote
     * request.
     */
    private Observable<List<Order>> createLoadLocalDataObservable(long accountId, boolean visible) {
        return Observable.fromCallable(() -> trackAndTraceDb.getAllOrders(accountId, visible))
                .observeOn(Schedulers.io())
                .flatMap(Observable::fromIterable)
                .toList()
                .toObservable();
    }

    // Compares by modification timestamp if both orders have one, otherwise by creation timestamp.
    private int compare(Order o1, Order o2) {
        // When the two orders disagree on having a modification timestamp, both fall back to
        // creation time, so the order of a mixed set may not be transitive.
        if (o1.getOrderModificationTimestamp() != null && o2.getOrderModificationTimestamp() != null) {
            return o1.getOrderModificationTimestamp().compareTo(o2.getOrderModificationTimestamp());
        }
        return o1.getOrderCreationTimestamp().compareTo(o2.getOrderCreationTimestamp());
    }
}
