/*
 * Stores an account's sync state as a byte array in the sync-state table of an authority's
 * provider. BaseXmlSyncState calls loadState and storeState. Each call acquires its own provider
 * client, closes it again, and reports provider failures as IOException.
 */
package com.meltarix.davsync.syncservice.utils;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.SyncStateContract;

import org.dmfs.android.syncstate.BaseXmlSyncState;

import java.io.IOException;


/**
 * The sync state of an account in the sync state table of the authority's provider (content://authority/syncstate, as
 * the contacts and calendar providers have it).
 */
public final class XmlSyncState extends BaseXmlSyncState
{
    private final Context context;
    private final Account account;
    private final Uri uri;


    public XmlSyncState(Context context, Account account, String authority)
    {
        this.context = context;
        this.account = account;
        this.uri = Uri.parse("content://" + authority + "/syncstate");
    }


    @Override
    protected byte[] loadState() throws IOException
    {
        // try-with-resources closes the client after each call, whether it succeeds or fails.
        try (ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri))
        {
            // Reads the stored bytes of this account's row.
            return SyncStateContract.Helpers.get(client, uri, account);
        }
        catch (RemoteException e)
        {
            // Converts RemoteException to IOException, the only checked exception these overrides
            // declare.
            throw new IOException("Can't read sync state", e);
        }
    }


    @Override
    protected void storeState(byte[] state) throws IOException
    {
        try (ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri))
        {
            // Writes this account's row with the given bytes.
            SyncStateContract.Helpers.set(client, uri, account, state);
        }
        catch (RemoteException e)
        {
            throw new IOException("Can't write sync state", e);
        }
    }
}
