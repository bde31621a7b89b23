package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.net.Uri;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.provideroperations.Query;
import com.meltarix.davsync.syncframework.android.provideroperations.Table;

/**
 * A {@link Table} view on a ContentProvider table using an {@link Account} to filter the rows and using the CALLER_IS_SYNCADAPTER flag.
 * 
 * 
 */
public final class SyncAdapterTable implements Table
{
    private final Table mDelegate;


    public SyncAdapterTable(ContentProviderClient provider, Account account, Uri table, String[] projection)
    {
        // The CALLER_IS_SYNCADAPTER flag is added before AccountTable appends the account
        // parameters, so the final Uri carries all three.
        mDelegate = new AccountTable(provider, account, table.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build(), projection);
    }


    @Override
    public Query query(String where, String[] whereArgs, String sorting)
    {
        return mDelegate.query(where, whereArgs, sorting);
    }
}
