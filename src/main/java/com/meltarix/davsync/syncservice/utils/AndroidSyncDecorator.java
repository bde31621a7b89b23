/*
 * Implements SyncDecorator for one account and provider client by wrapping contentpal views and
 * tables in their Synced decorators, bound to that account.
 */
package com.meltarix.davsync.syncservice.utils;

import android.accounts.Account;
import android.content.ContentProviderClient;

import com.meltarix.davsync.syncframework.android.SyncDecorator;

import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.views.Synced;
import org.dmfs.jems.function.Function;

public final class AndroidSyncDecorator implements SyncDecorator {
    public final Account account;
    public final ContentProviderClient providerClient;

    public AndroidSyncDecorator(Account account, ContentProviderClient providerClient) {
        this.account = account;
        this.providerClient = providerClient;
    }

    @Override
    public <Contract> View<Contract> synced(
            Function<ContentProviderClient, View<Contract>> function) {
        // Builds the view from the stored provider client and then wraps it; the function runs
        // again on every call.
        return new Synced<>(account, function.value(providerClient));
    }

    @Override
    public <Contract> Table<Contract> synced(Table<Contract> collection) {
        // The table variant of Synced is written fully qualified because the simple name Synced is
        // already imported for the view variant.
        return new org.dmfs.android.contentpal.tables.Synced<>(account, collection);
    }
}
