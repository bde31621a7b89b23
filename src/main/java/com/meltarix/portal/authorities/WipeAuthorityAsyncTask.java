/*
 * Calls wipe on the sync setup of the authorities passed to execute, for one account. The account
 * comes from lazyAccount only when the operation runs, and the authority is logged before the
 * wipe.
 */
package com.meltarix.portal.authorities;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;

import com.meltarix.portal.helper.Lazy;

import timber.log.Timber;

@SuppressLint("StaticFieldLeak")
public final class WipeAuthorityAsyncTask extends AbstractAuthorityAsyncTask{

    public WipeAuthorityAsyncTask(final Context context, final Lazy<Account> lazyAccount) {
        super(context, setup -> {
            Account account = lazyAccount.get();
            Timber.i("Wiping authority %s of account %s.", setup.authority(), account.name);
            setup.wipe(account);
        });
    }
}
