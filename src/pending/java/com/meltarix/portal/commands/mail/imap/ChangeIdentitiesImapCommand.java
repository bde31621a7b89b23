/*
 * Renames an account and every identity stored for it, then saves the account. Its two
 * collaborators are filled from the application component inside the constructor, so they are set
 * before doCommand can be called.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.database.providers.clients.IdentitiesProviderClient;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class ChangeIdentitiesImapCommand implements Command<Boolean> {
    private final Account account;
    private final String newName;

    @Inject
    IdentitiesProviderClient identitiesProviderClient;

    @Inject
    Preferences preferences;

    public ChangeIdentitiesImapCommand(final Account account, final String newName) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.newName = newName;
        this.account = account;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        // The in-memory name changes first, then the identity rows for the account id, and last
        // the account is saved. If the identity update throws, the account object keeps the new
        // name but is not saved. The result is true whenever no exception escapes.
        account.setName(newName);
        identitiesProviderClient.updateNameForAccountIdentities(account.getId(), newName);
        account.save(preferences, true);
        return true;
    }
}
