/*
 * Builds an Orders result from the local database only. It loads the stored orders of one mail for
 * an account, then reads the stored tracking statuses of each shipment in those orders into a new
 * TrackingHistory and attaches it. No network request is made.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.Orders;
import com.meltarix.portal.trackandtrace.api.model.Shipment;
import com.meltarix.portal.trackandtrace.api.model.TrackingHistory;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements query of trackAndTraceDb
 */
public class LoadTrackAndTraceDataFromDbCommand implements Command<Orders> {

    @Inject
    TrackAndTraceDb trackAndTraceDb;

    private final String mailId;
    private final long accountId;

    public LoadTrackAndTraceDataFromDbCommand(long accountId, String mailId) {
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this);
        this.accountId = accountId;
        // mailId must not be null, since replace is called on it. Every occurrence of the prefix
        // is removed, so "../../Mail/abc" becomes "abc".
        this.mailId = mailId.replace("../../Mail/", ""); // match against formatted mail UUID
    }

    @Override
    public Orders doCommand() throws CommandException {

        Orders orders = new Orders();

        List<Order> ordersRs = trackAndTraceDb.getMailOrders(accountId, mailId);

        for (Order order : ordersRs) {
            for (Shipment shipment : order.getShipments()) {
                // load trackingHistory
                TrackingHistory trackingHistory = new TrackingHistory();
                trackingHistory.getTrackingStatuses()
                        .addAll(trackAndTraceDb.getTrackingHistory(shipment.getShipmentId()));
                // A fresh TrackingHistory per shipment replaces any history the loaded shipment
                // already carried. A shipment with no stored statuses gets an empty one.
                shipment.setTrackingHistory(trackingHistory);
            }
        }

        orders.getOrders().addAll(ordersRs);

        return orders;
    }

}
