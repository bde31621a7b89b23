/*
 * Deletes one track-and-trace order for an account. It resolves the account uid, asks that
 * account's mail communicator to delete the order on the server, and on a successful response
 * removes the order from the local track-and-trace database. It returns true only when both steps
 * happen. An unsuccessful response leaves the local order in place and returns false.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider;

import javax.inject.Inject;

public class DeleteTrackAndTraceOrdersCommand implements Command<Boolean> {

    @Inject
    TrackAndTraceDb trackAndTraceDb;
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private final String orderId;
    private ConversionHelper conversionHelper;

    private final long accountId;

    public DeleteTrackAndTraceOrdersCommand(
            long accountId,
            String orderId,
            ConversionHelper conversionHelper) {
        // Injection runs first in the constructor, so the two injected fields are set before
        // doCommand can use them. Those fields are not final because the injector assigns them
        // from outside.
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this);
        this.orderId = orderId;
        this.accountId = accountId;
        this.conversionHelper = conversionHelper;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        final String accountUid = conversionHelper.getAccountUid(this.accountId);

        final MailCommunicator mailCommunicator = mailCommunicatorProvider.getMailCommunicator(accountUid);
        try {
            // The local row is deleted only after the server reports success, so the local data
            // does not drop an order the server still holds.
            if (mailCommunicator.deleteTrackAndTraceOrders(this.orderId).isSuccessful()) {
                trackAndTraceDb.deleteOrder(accountId, orderId);
                return true;
            } else {
                return false;
            }
        } catch (RequestException e) {
            // Request failures become a CommandException with the cause attached, and the local
            // database is left untouched.
            throw new CommandException("Could not get Orders and History", e);
        }
    }
}
