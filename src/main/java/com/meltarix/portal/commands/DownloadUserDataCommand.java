/*
 * Fetches one account's user data from the network as a command. The constructor fills its
 * injected fields and then looks up the account once. doCommand gets that account's communicator
 * by uuid, calls getUserData, and returns the body of a successful response. Every other path ends
 * in a CommandException, so callers never receive null from a failed fetch.
 */
package com.meltarix.portal.commands;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.responses.UserDataResponse;

import javax.inject.Inject;

import retrofit2.Response;

public class DownloadUserDataCommand implements Command<UserDataResponse> {

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;
    @Inject
    Preferences preferences;

    private final Account account;

    public DownloadUserDataCommand(long accountId) {
        // Injection must come before the lookup below, because preferences stays null until inject
        // fills it.
        ComponentProvider.getApplicationComponent().inject(this);
        account = preferences.getAccount(accountId);
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
       return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    @Override
    public UserDataResponse doCommand() throws CommandException {


        try {
            // An unknown id leaves account null, so no request is sent and control falls through
            // to the exception at the end.
            if (account != null) {
                MailCommunicator communicator = getCommunicator(account.getUuid());
                Response<UserDataResponse> response = communicator.getUserData();
                // A null response or a response that is not successful also falls through to the
                // final throw.
                if (response != null && response.isSuccessful()) {
                    return response.body();
                }
            }
        } catch (RequestException e) {
            // The helper sees the request failure first; if it returns normally, the generic
            // CommandException below is still thrown.
            NetworkCommandHelper.handleRequestException(e);
        }
        throw new CommandException("Failed to download UserData");
    }

}
