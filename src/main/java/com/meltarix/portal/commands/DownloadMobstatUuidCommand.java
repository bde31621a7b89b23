/*
 * Fetches the Mobstat UUID for one account from the mail backend and returns it as the command's
 * result. The constructor resolves the account through the injected preferences, and doCommand
 * asks that account's mail communicator for the Mobstat response. A missing account or an
 * unsuccessful HTTP response ends in a CommandException. A RequestException goes to
 * NetworkCommandHelper first, and if that call returns, the same CommandException follows.
 */
package com.meltarix.portal.commands;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.responses.MobstatResponse;

import javax.inject.Inject;

import retrofit2.Response;

public class DownloadMobstatUuidCommand implements Command<String> {

    @Inject
    Preferences preferences;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private final Account account;

    public DownloadMobstatUuidCommand(long accountId) {

        // Injection must run first, because preferences stays null until the component fills it.
        ComponentProvider.getApplicationComponent().inject(this);

        this.account = preferences.getAccount(accountId);
    }

    @Override
    public String doCommand() throws CommandException {

        try {
            // A null account skips the request and falls through to the CommandException at the
            // end.
            if (account != null) {
                final MailCommunicator mailCommunicator = getCommunicator(account.getUuid());
                final Response<MobstatResponse> mobstatResponseResponse = mailCommunicator.getMobstatUuid();
                if (mobstatResponseResponse.isSuccessful()) {
                    final MobstatResponse mobstatResponse = mobstatResponseResponse.body();
                    return mobstatResponse.getMobstatUuid();
                } else {
                    throw new CommandException("Could not download Mobstat Data");
                }
            }
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        }

        // Reached when the account is null, or after handleRequestException returns normally.
        throw new CommandException("Could not download Mobstat Data");
    }

    private MailCommunicator getCommunicator(String uuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(uuid);
    }
}
