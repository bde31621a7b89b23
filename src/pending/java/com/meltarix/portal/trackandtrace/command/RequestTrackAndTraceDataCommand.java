/*
 * Fetches track-and-trace orders for one account from the mail service, stores them in the local
 * database and returns them. doCommand turns the account id into a uid, gets a MailCommunicator
 * for it and requests the orders for one mail, or for all mails when the mail UUID is null.
 * Unsuccessful or empty responses become a CommandException. After the orders are stored, a
 * single-mail request also fetches each shipment's tracking history through
 * requestTrackingHistory, which stores it and attaches it to the shipment. The all-mails request
 * skips this history step.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.OrderState;
import com.meltarix.portal.trackandtrace.api.model.Orders;
import com.meltarix.portal.trackandtrace.api.model.Shipment;
import com.meltarix.portal.trackandtrace.api.model.TrackingHistory;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider;
import com.meltarix.portal.trackandtrace.exceptions.OrderIsGoneException;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements request to webService to get all historyData
 */
public class RequestTrackAndTraceDataCommand implements Command<Orders> {

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;
    @Inject
    TrackAndTraceDb trackAndTraceDb;

    private final long accountId;
    /**
     * Null means all mails; otherwise the "../../Mail/" prefix is stripped, so "../../Mail/abc" is
     * sent and stored as "abc".
     */
    private final String mailUuid;
    private ConversionHelper conversionHelper;
    /**
     * Passed unchanged to both the service request and storeOrders.
     */
    private OrderState orderState;

    public RequestTrackAndTraceDataCommand(long accountId,
                                           String mailUuid,
                                           OrderState orderState,
                                           ConversionHelper conversionHelper) {
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this);
        this.mailUuid = mailUuid != null
                ? mailUuid.replace("../../Mail/", "") // match against formatted mail UUID
                : null;
        this.accountId = accountId;
        this.orderState = orderState;
        this.conversionHelper = conversionHelper;

    }

    /**
     * Passes a null mailUuid, which switches doCommand to the all-mails request and skips the
     * history step.
     */
    public static RequestTrackAndTraceDataCommand createRequestTrackAndTraceDataCommandForAllMails(long accountId, OrderState orderState, ConversionHelper conversionHelper) {
        return new RequestTrackAndTraceDataCommand(accountId, null, orderState, conversionHelper);
    }

    @Override
    public Orders doCommand() throws CommandException {
        // The numeric account id is converted to the uid that selects which account's communicator
        // is used.
        String accountUid = conversionHelper.getAccountUid(accountId);
        MailCommunicator mailCommunicator = mailCommunicatorProvider.getMailCommunicator(accountUid);
        Orders orders = null;
        try {
            Response<Orders> response = mailCommunicator.getTrackAndTraceOrders(mailUuid, orderState);

            if (!response.isSuccessful()) {
                // A 404 is wrapped in OrderIsGoneException, so callers can tell a vanished order
                // from other failures by the exception's cause.
                if (response.code() == 404) {
                    throw new CommandException(new OrderIsGoneException("The order was not not found " +
                            " for specified mailUuid : " + mailUuid));
                } else {
                    throw new CommandException("Could not get Orders of maildId : " + mailUuid);
                }

            } else {
                orders = response.body();
            }
            if (orders != null) {

                // store orders
                trackAndTraceDb.storeOrders(accountId, mailUuid, orders, orderState);

                // for each shipment get trackingHistory - mailUuid is null for the case of synchronizing of all TrackAndTrace mails
                if (mailUuid != null) {
                    for (Order order : orders.getOrders()) {
                        for (Shipment shipment : order.getShipments()) {
                            TrackingHistory trackingHistory = requestTrackingHistory(mailCommunicator, order, shipment);
                            shipment.setTrackingHistory(trackingHistory);
                        }
                    }
                }

            } else {
                throw new CommandException("Could not get Orders of maildId : " + mailUuid + ": Response body is null.");

            }

        } catch (RequestException exception){
            // The request exception goes to NetworkCommandHelper first and is then replaced by a
            // CommandException that carries only the mail UUID.
            NetworkCommandHelper.handleRequestException(exception);
            throw new CommandException("Could not get Orders of maildId : " + mailUuid);
        }

        return orders;
    }

    /**
     * Fetches, stores and returns one shipment's history. Failures are logged and swallowed, so
     * one bad shipment does not stop the loop over the rest. On a request exception or an
     * unsuccessful response, the empty TrackingHistory created first is returned and nothing is
     * stored.
     */
    private TrackingHistory requestTrackingHistory(MailCommunicator mailCommunicator, Order order, Shipment shipment) {

        TrackingHistory trackingHistory = new TrackingHistory();

        try {
            Response<TrackingHistory> response = mailCommunicator.getShipmentHistory(order.getOrderId(),
                    shipment.getShipmentId());

            if (response.isSuccessful()) {
                trackingHistory = response.body();
            } else {
                throw new CommandException("Could not get History for shipmentId : "
                        + shipment.getShipmentId());
            }
            if (trackingHistory != null) {
                // Stored only when the response had a non-null body, keyed by shipment id.
                trackAndTraceDb.storeHistory(shipment.getShipmentId(), trackingHistory);
            } else throw new CommandException("Could not get History for shipmentId: "
                    + shipment.getShipmentId() + " trackingHistory response is null");

        } catch (RequestException | CommandException e) {
            Timber.e(e, "Could not get TrackingHistory for Shipment: %s", shipment.getShipmentId());
        }

        return trackingHistory;
    }

}
