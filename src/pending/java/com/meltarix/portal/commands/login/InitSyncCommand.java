/*
 * Runs Account.initializeSync off the caller's thread with the application context and the flag
 * given at construction; its Void result is always null.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.melletix.k9.Account;
import com.meltarix.portal.commands.AsyncCommand;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.injection.ComponentProvider;

/**
 * This Command initializes the sync.
 */
public class InitSyncCommand extends AsyncCommand<Void> {

    private final Account account;

    private final Context context;

    private final boolean syncEnabled;

    public InitSyncCommand(final Account account, boolean syncEnabled) {
        // The context comes from the application component, so callers supply only the account and
        // the sync flag.
        context = ComponentProvider.getApplicationComponent().getApplicationContext();
        this.syncEnabled = syncEnabled;
        this.account = account;
    }

    @Override
    public Void doCommand() throws CommandException {
        account.initializeSync(context, syncEnabled);
        return null;
    }

}
