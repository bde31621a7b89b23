// Stand-in for dmfs android-syncstate (org.dmfs:android-syncstate, not served here): only the members the DAV sync calls.
package org.dmfs.android.syncstate;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.os.RemoteException;
import android.provider.ContactsContract;


/** The sync state of an account in the contacts provider's sync state table. */
public final class ContactsSyncState extends BaseXmlSyncState
{
    private final ContentResolver mResolver;
    private final Account mAccount;


    public ContactsSyncState(ContentResolver resolver, Account account)
    {
        mResolver = resolver;
        mAccount = account;
    }


    @Override
    protected byte[] loadState() throws java.io.IOException
    {
        try (ContentProviderClient client = mResolver.acquireContentProviderClient(ContactsContract.AUTHORITY))
        {
            return ContactsContract.SyncState.get(client, mAccount);
        }
        catch (RemoteException e)
        {
            throw new java.io.IOException("Can't read sync state", e);
        }
    }


    @Override
    protected void storeState(byte[] state) throws java.io.IOException
    {
        try (ContentProviderClient client = mResolver.acquireContentProviderClient(ContactsContract.AUTHORITY))
        {
            ContactsContract.SyncState.set(client, mAccount, state);
        }
        catch (RemoteException e)
        {
            throw new java.io.IOException("Can't write sync state", e);
        }
    }
}
