package com.meltarix.portal.trackandtrace.db;

import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.OrderState;
import com.meltarix.portal.trackandtrace.api.model.Orders;
import com.meltarix.portal.trackandtrace.api.model.TrackingHistory;
import com.meltarix.portal.trackandtrace.api.model.TrackingStep;

import java.util.List;

/**
 * Storage contract for orders, their mail links and the tracking history of shipments.
 * Implementations are called synchronously, and the DAO moves the calls off the caller through Rx.
 */
public interface TrackAndTraceDb {

    /**
     * Returns the orders for the given primary key/identifier.
     *
     * @param uid order rowId/primaryKey
     * @return stored order.
     */
    Order getOrderByUid(String uid);

    /**
     * Inserts a new row for the given orders request in the order and ordersMails table.
     *
     * @param accountId    id of the account.
     * @param remoteMailId mail (uid) where the request was done.
     * @param orders       request which needs to get parsed.
     * @param state        state of the request
     */
    void storeOrders(long accountId, String remoteMailId, Orders orders, OrderState state);

    /**
     * Returns all orders for an account which belong to all mails.
     *
     * @param accountId  our account id.
     * @param visibility show visible(true) or hidden(false) orders.
     * @return all orders for an account.
     */
    List<Order> getAllOrders(long accountId, boolean visibility);

    /**
     * Returns all orders for an account which belong to one mail.
     *
     * @param accountId our account id.
     * @param mailId    for which we want all orders.
     * @return all orders for a mail of an account.
     */
    List<Order> getMailOrders(long accountId, String mailId);

    /**
     * Deletes the orders of the given account.
     *
     * @param accountId account id where the orders get removed
     */
    void deleteOrdersForAccount(long accountId);

    /**
     * Deletes the order data which matches to the given parameters.
     *
     * @param accountId account id where the orders get removed
     * @param mailId    mail id to delete by.
     */
    void deleteOrder(long accountId, String mailId);

    /**
     * Updates the order state in the order table for a given order.
     */
    void updateOrderState(long accountId, String orderId, OrderState state);

    /**
     * Store a list of tracking steps to the database.
     *
     * @param shipmentId sid for which the tracking history was requested.
     * @param history    retrieved information.
     */
    void storeHistory(String shipmentId, TrackingHistory history);

    /**
     * Provide the trackingHistory which was stored for the parameter.
     *
     * @param shipmentId sid for which the history should get returned back.
     * @return returns all tracking steps which were stored for a sid.
     */
    List<TrackingStep> getTrackingHistory(String shipmentId);


}
