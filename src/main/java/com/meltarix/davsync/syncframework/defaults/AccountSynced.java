/*
 * Wraps a content provider View first in AccountScoped and then in Synced, both for the same
 * account, and delegates all access to the wrapped result.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.accounts.Account;

import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.views.AccountScoped;
import org.dmfs.android.contentpal.views.DelegatingView;
import org.dmfs.android.contentpal.views.Synced;

/**
 * A {@link DelegatingView} that applies {@link Synced} and {@link AccountScoped}.
 *
 */
public final class AccountSynced<T> extends DelegatingView<T>
{
    public AccountSynced(Account account, View<T> view)
    {
        super(new Synced<>(account, new AccountScoped<>(account, view)));
    }
}
