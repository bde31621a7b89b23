/*
 * Renames an account's identities, taking a server path when the account has server-side
 * identities and a local-only path otherwise. On the server path it blocks on the remote rename,
 * then syncs identities, passing a fallback identity built from the account's own name, address
 * and signature.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.compose.identities.Identity;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class ChangeServerSideIdentitiesCommand implements Command<Boolean> {

    @Inject
    IdentityRepo identityRepo;

    private final Account account;
    private final String newName;

    public ChangeServerSideIdentitiesCommand(final Account account, final String newName) {
        // Injection runs first, so identityRepo is set before doCommand can use it.
        ComponentProvider.getApplicationComponent().inject(this);
        this.newName = newName;
        this.account = account;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        boolean hasServerSideIdentities = account.hasServerSideIdentities();
        // Stays true on the local path, because only the remote rename yields a result.
        boolean result = true;
        if(hasServerSideIdentities){
            result = identityRepo.updateRemoteIdentitiesNameSingle(account.getId(), newName).blockingGet();

            // Falls back to the login name when the account has no email set.
            final String emailAddress = account.getEmail() != null ? account.getEmail() : account.getLoginName();
            final Identity localFallbackIdentity = Identity.localFallbackIdentity(account.getId(),
                    account.getName(), emailAddress, account.getSignature());

            identityRepo.syncIdentitiesBlocking(account.getId(), localFallbackIdentity);
        }
        else {
            identityRepo.updateLocalIdentitiesNameBlocking(account.getId(), newName);
        }
        return result;
    }
}
