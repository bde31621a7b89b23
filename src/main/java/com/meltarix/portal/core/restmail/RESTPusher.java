package com.meltarix.portal.core.restmail;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.mail.rest.push.RegisterPushCommand;
import com.meltarix.portal.commands.mail.rest.push.UnRegisterPushCommand;

import timber.log.Timber;

/**
 * Registers one account's sync-enabled mail folders for REST push with the mail service, and
 * removes that registration again. The registration state is kept by {@link RESTPushRegistrar}.
 */
public class RESTPusher {

    private final Account account;
    private final RESTPushRegistrar restPushRegistrar = new RESTPushRegistrar();

    public RESTPusher(Account account) {
        this.account = account;
    }

    /**
     * Registers on the server when a push token is stored and the account's registration is
     * missing or expired, or always when {@code forceRegisterOnServer} is set.
     */
    public void start(boolean forceRegisterOnServer) throws CommandException {
        if (forceRegisterOnServer || needsToRegister()) {
            Timber.d("Registering for REST push: %s", account.getEmail());
            if (new RegisterPushCommand(account).doCommand()) {
                restPushRegistrar.setRegisteredForPush(account, true);
            }
        } else {
            Timber.d("Skipping registration for REST push: %s", account.getEmail());
        }
    }

    private boolean needsToRegister() {
        return restPushRegistrar.isRegisteredForCloudMessaging() && !restPushRegistrar.isRegisteredForPush(account);
    }

    /**
     * Unregisters on the server; the account is marked as not registered only when the server
     * confirmed it.
     */
    public void stop() throws CommandException {
        if (new UnRegisterPushCommand(account).doCommand()) {
            restPushRegistrar.setRegisteredForPush(account, false);
        }
    }
}
