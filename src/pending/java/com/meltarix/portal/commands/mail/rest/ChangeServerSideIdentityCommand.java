/*
 * Sends one identity's details to the mail server and reports whether the server accepted them.
 * The constructor fills the injected fields from the application component before it stores the
 * account and identity. doCommand then gets the communicator for the account's UUID and calls the
 * update endpoint keyed by the identity's email, with a body built from the same identity. It
 * returns true only when the server answers 204.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Identity;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.requests.ChangeServerSideIdentitiesBody;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class ChangeServerSideIdentityCommand implements Command<Boolean> {

    private final Account account;
    private final Identity identity;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    @Inject
    MailProviderClient mailProviderClient;

    /**
     * Injection runs first, so both injected fields are set before doCommand can use them.
     */
    public ChangeServerSideIdentityCommand(Account account, Identity identity) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
        this.identity = identity;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        // The result stays false unless a 204 arrives. This covers a null account, a null
        // response, any other status and a RequestException.
        boolean isSuccessful = false;
        try {
            if (account != null) {
                Response<?> response = mailCommunicatorProvider
                    .getMailCommunicator(account.getUuid())
                    .updateServerSideIdentities(identity.getEmail(),
                        ChangeServerSideIdentitiesBody.createFromIdentity(identity));
                if (response != null) {
                    // Only 204 counts as success, so a 200 with a body is logged as a failure and
                    // returns false.
                    if (response.code() == 204) {
                        isSuccessful = true;
                    } else {
                        Timber.e("Could not update name: " + identity
                            + " Received status code: " + response.code());
                    }
                }
            }
        } catch (RequestException e) {
            // A RequestException is logged at debug level and not rethrown, so the caller sees
            // false rather than an exception.
            Timber.d(e, "Error while getting FetchServerSideIdentitiesCommand");
        }
        return isSuccessful;
    }
}
