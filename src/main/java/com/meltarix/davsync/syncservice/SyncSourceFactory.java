package com.meltarix.davsync.syncservice;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.os.RemoteException;

import com.meltarix.davsync.syncservice.setup.AuthorityConfig;

/**
 * Factory interface for {@link SyncSource} classes. These factories will be used by SyncAdapters.
 *
 * Note that the {@link SyncAdapter} requests a new instance of a {@link SyncSource} at
 * each Sync request.
 *
 * @param <T>
 *         The type of elements this {@link SyncSource} supplies.
 */
public interface SyncSourceFactory<T>
{
    /**
     * Create a new {@link SyncSource} for a synchronization run.
     *
     * @param context
     *         The {@link Context} of the application.
     * @param providerClient
     *         The {@link ContentProviderClient} for the current {@link SyncAdapter}.
     * @param config
     *         The {@link AuthorityConfig} of the authority.
     * @param account
     *         The {@link Account} currently synced by the {@link SyncAdapter}.
     * @return a new fully initialized {@link SyncSource} instance.
     * @throws RemoteException
     *         If the creation of the {@link SyncSource} fails.
     */
    SyncSource<T> syncSource(Context context, ContentProviderClient providerClient, AuthorityConfig config, Account account)
            throws RemoteException;
}
