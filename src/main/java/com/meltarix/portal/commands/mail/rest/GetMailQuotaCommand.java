/*
 * Fetches the storage quota of one mail account from the REST service and wraps the response body
 * in a MailAccountQuota. The constructor resolves the account after injection. doCommand returns
 * only on a successful response; otherwise it throws CommandException, wrapping any
 * RequestException as the cause.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.core.restmail.MailAccountQuota;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.responses.QuotaResponse;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class GetMailQuotaCommand implements Command<MailAccountQuota> {

    @Inject
    Preferences preferences;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;
    private final Account account;

    public GetMailQuotaCommand(long accountId) {
        // Must run before the next line, which reads the injected preferences.
        ComponentProvider.getApplicationComponent().inject(this);
        account = preferences.getAccount(accountId);
    }

    @Override
    public MailAccountQuota doCommand() throws CommandException {
        Response<QuotaResponse> response;
        try {
            // A null account, like an unsuccessful response, skips the return and reaches the
            // exception after the try block.
            if ( account != null) {
                response = mailCommunicatorProvider.getMailCommunicator(account.getUuid()).getMailQuota();
                if (response.isSuccessful()) {
                    return new MailAccountQuota(response.body());
                }
            }
        } catch (RequestException e) {
            Timber.d(e, "Error while getting Quota");
            throw new CommandException("Error while getting Quota", e);
        }
        // Reached when the account is null or the status is not 2xx; this exception carries no
        // cause.
        throw new CommandException("Error while getting Quota");
    }
}
