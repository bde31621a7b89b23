package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.net.Uri;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.provideroperations.Query;
import com.meltarix.davsync.syncframework.android.provideroperations.Table;

/**
 * A {@link Table} view on a ContentProvider table using an {@link Account} to filter the rows.
 * 
 * 
 */
public final class AccountTable implements Table
{
    private final Table mDelegate;


    /**
     * Create a new {@link AccountTable}. This is an internal implementation detail. You should consider a {@link Table} as a concrete type.
     * 
     * @param provider
     *            A {@link ContentProviderClient} this table belongs to.
     * @param account
     *            The {@link Account} to filter the rows.
     * @param table
     *            The {@link Uri} of the table to query.
     * @param projection
     *            An array of column names to retrieve for each row.
     */
    public AccountTable(ContentProviderClient provider, Account account, Uri table, String[] projection)
    {
        // Account name and type are sent as query parameters on the table Uri, not in the where
        // clause. Every query made through this table is therefore limited to that account, with
        // no change to the callers' selections.
        mDelegate = new BasicTable(provider,
                table.buildUpon().appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
                        .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type).build(), projection);
    }


    @Override
    public Query query(String where, String[] whereArgs, String sorting)
    {
        // All the work is done by the delegate, and this class only shapes the Uri.
        return mDelegate.query(where, whereArgs, sorting);
    }
}
