/*
 * Turns sync on for one account in the sync setup of the authorities passed to execute. The
 * account is fetched from lazyAccount inside the operation, so only when the operation runs, not
 * when the task is built.
 */
package com.meltarix.portal.authorities;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;

import com.meltarix.portal.helper.Lazy;

import timber.log.Timber;

@SuppressLint("StaticFieldLeak")
public final class EnableAuthorityAsyncTask extends AbstractAuthorityAsyncTask{

    public EnableAuthorityAsyncTask(final Context context, final Lazy<Account> lazyAccount) {
        super(context, setup -> {
            Account account = lazyAccount.get();
            Timber.i("Enabling authority %s of account %s.", setup.authority(), account.name);
            setup.updateSyncEnabled(account, true);
        });
    }
}
