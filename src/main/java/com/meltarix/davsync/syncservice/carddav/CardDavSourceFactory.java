package com.meltarix.davsync.syncservice.carddav;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncservice.SyncSource;
import com.meltarix.davsync.syncservice.SyncSourceFactory;
import com.meltarix.davsync.syncservice.setup.AuthorityConfig;


/**
 * Creates the {@link CardDavSource} for each sync run: the address book of the CardDAV server of the authority config.
 */
public final class CardDavSourceFactory implements SyncSourceFactory<Addressbook>
{
    @Override
    public SyncSource<Addressbook> syncSource(Context context, ContentProviderClient providerClient, AuthorityConfig config, Account account)
            throws RemoteException
    {
        return new CardDavSource(context, config, account);
    }
}
