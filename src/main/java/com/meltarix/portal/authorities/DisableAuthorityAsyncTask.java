/*
 * Builds an authority task that turns syncing off: the superclass gets a ServiceOperation whose
 * executeOn logs the authority and account name, then sets that SyncSetup's sync-enabled flag to
 * false for the account.
 */
package com.meltarix.portal.authorities;

import android.accounts.Account;
import android.content.Context;

import com.meltarix.davsync.syncservice.SyncSetup;
import com.meltarix.davsync.syncservice.utils.ServiceOperation;
import com.meltarix.portal.helper.Lazy;

import timber.log.Timber;

public final class DisableAuthorityAsyncTask extends AbstractAuthorityAsyncTask {

    public DisableAuthorityAsyncTask(Context context, final Lazy<Account> lazyAccount) {
        super(context, new ServiceOperation<SyncSetup>() {
            @Override
            public void executeOn(SyncSetup authority) {
                // The account is resolved from the Lazy only when the operation runs, not when the
                // task is constructed.
                Account account = lazyAccount.get();
                Timber.i("Disabling authority %s of account %s.", authority.authority(), account.name);
                authority.updateSyncEnabled(account, false);
            }
        });
    }
}
