/*
 * Asks the mail server, for one account, to stop sending push messages to the device's stored
 * Firebase token, and reports success as a Boolean. The constructor pulls mailCommunicatorProvider
 * from the application component before doCommand can run. doCommand reads the token, gets a
 * communicator for the account's UUID, and counts only an HTTP 204 reply as success.
 */
package com.meltarix.portal.commands.mail.rest.push;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.push.FirebasePushPreferences;

import javax.inject.Inject;

import timber.log.Timber;

public class UnRegisterPushCommand implements Command<Boolean> {

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private final Account account;
    FirebasePushPreferences pushPreferences;

    public UnRegisterPushCommand(Account account) {
        // Must run before doCommand, since the injected field stays null without it.
        ComponentProvider.getApplicationComponent().inject(this);
        pushPreferences = new FirebasePushPreferences();
        this.account = account;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        final String token = pushPreferences.getPushToken();
        // With no stored token there is nothing to unregister, so false is returned without any
        // network call.
        if (!StringUtils.isEmpty(token)) {
            MailCommunicator mailCommunicator = mailCommunicatorProvider.getMailCommunicator(account.getUuid());
            try {
                // For a token "abc" the request carries "urn:fcm:abc". Any other status, such as
                // 200 or 404, yields false.
                return mailCommunicator.unregisterPush("urn:fcm:" + token).code() == 204;
            } catch (RequestException e) {
                // A failed request is logged with the account's email and turned into false
                // instead of a CommandException.
                Timber.e(e, "Could not unregister push: %s", account.getEmail());
                return false;
            }
        }
        return false;
    }
}
