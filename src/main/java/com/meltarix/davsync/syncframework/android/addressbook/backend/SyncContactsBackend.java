/*
 * Implements the contacts backend for one sync account over a ContentProviderClient. The sync
 * token is kept in the given SyncState under the CardDAV source's token key. Each view call wraps
 * a new contacts view of the provider client in the account's sync decoration, so views are not
 * shared between calls.
 */
package com.meltarix.davsync.syncframework.android.addressbook.backend;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.defaults.AccountSynced;
import com.meltarix.davsync.syncservice.carddav.CardDavSource;

import java.io.FileNotFoundException;

import org.dmfs.android.contactspal.views.Data;
import org.dmfs.android.contactspal.views.Groups;
import org.dmfs.android.contactspal.views.RawContacts;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.views.Synced;
import org.dmfs.android.syncstate.SyncState;

/**
 * A {@link ContactsBackend} for the contacts of a sync account.
 *
 */
public final class SyncContactsBackend implements ContactsBackend
{
    public final ContentProviderClient providerClient;
    public final Account account;
    public final SyncState syncState;

    public SyncContactsBackend(ContentProviderClient providerClient, Account account, SyncState syncState)
    {
        this.providerClient = providerClient;
        this.account = account;
        this.syncState = syncState;
    }

    @Override
    public String syncToken()
    {
        return syncState.get(CardDavSource.SYNC_TOKEN);
    }

    @Override
    public void updateSyncToken(String syncToken)
    {
        // The new token replaces the previous one under the same key; when it is stored depends on
        // the SyncState.
        syncState.set(CardDavSource.SYNC_TOKEN, syncToken);
    }

    @Override
    public View<ContactsContract.RawContacts> rawContacts()
    {
        // Raw contacts and groups are restricted with AccountSynced, while data rows use
        // contentpal's Synced decorator.
        return new AccountSynced<>(account, new RawContacts(providerClient));
    }

    @Override
    public View<ContactsContract.Data> data()
    {
        return new Synced<>(account, new Data(providerClient));
    }

    @Override
    public View<ContactsContract.Groups> groups()
    {
        return new AccountSynced<>(account, new Groups(providerClient));
    }

    @Override
    public AssetFileDescriptor assetFileDescriptor(Uri uri) throws FileNotFoundException, RemoteException
    {
        // Opens the asset read-only; the caller must close the returned descriptor.
        return providerClient.openAssetFile(uri, "r");
    }
}
