/*
 * Fetches the server-side identity list for one account through MailAccountInfoNetworkExecutor and
 * returns the parsed body or throws CommandException. doCommand accepts a response only when it is
 * successful and has a body. Every other outcome, including the three network-layer exceptions,
 * becomes a CommandException, so callers handle one failure type.
 */
package com.meltarix.portal.android.onlinestorage.account.info;

import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException;
import com.meltarix.portal.android.onlinestorage.network.MailAccountInfoNetworkExecutor;

import retrofit2.Response;

public class MailAccountInfoCommand implements Command<ServerSideIdentitiesResponse> {

    private final String accountUuid;
    private final MailAccountInfoNetworkExecutor mailAccountInfoNetworkExecutor;

    public MailAccountInfoCommand(final String accountUuid, final MailAccountInfoNetworkExecutor mailAccountInfoNetworkExecutor) {
        this.accountUuid = accountUuid;
        this.mailAccountInfoNetworkExecutor = mailAccountInfoNetworkExecutor;
    }

    @Override
    public ServerSideIdentitiesResponse doCommand() throws CommandException {
        try {
            final Response<ServerSideIdentitiesResponse> response = mailAccountInfoNetworkExecutor.getMailAccountInfo(accountUuid);
            // body() is read before the success check; Retrofit returns null here for a non-2xx
            // response, so the combined check below fails in that case either way.
            final ServerSideIdentitiesResponse serverSideIdentitiesResponse = response.body();
            if (response.isSuccessful() && serverSideIdentitiesResponse != null) {
                return serverSideIdentitiesResponse;
            } else {
                throw new CommandException("Failed to get account info");
            }
        } catch (final RequestException | ServiceUnavailableException | LoginException e) {
            throw new CommandException(e);
        }
    }
}
