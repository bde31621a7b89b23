/*
 * Passes a sync on/off flag to the account's contact-sync setup, using the application context
 * captured when the command is built.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.injection.ComponentProvider;

public class InitializeContactSyncCommand implements CompletableCommand {
    private final Context context;
    private final Account account;
    private final boolean syncEnabled;

    public InitializeContactSyncCommand(Account account, boolean syncEnabled) {
        // Fetched from the application component at construction, so the component must already
        // exist when the command is created, not only when it runs.
        this.context = ComponentProvider.getApplicationComponent().getApplicationContext();
        this.syncEnabled = syncEnabled;
        this.account = account;
    }

    @Override
    public void doCommand() throws CommandException {
        account.initializeContactSync(context, syncEnabled);
    }
}
