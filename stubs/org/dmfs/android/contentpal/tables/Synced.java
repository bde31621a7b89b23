// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.tables;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.net.Uri;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;


/** The table as the sync adapter of the account writes it (caller_is_syncadapter). */
public final class Synced<T> implements Table<T>
{
    private final Account mAccount;
    private final Table<T> mDelegate;


    public Synced(Account account, Table<T> delegate)
    {
        mAccount = account;
        mDelegate = delegate;
    }


    public static UriParams params(Account account, UriParams uriParams)
    {
        return uri -> uriParams.withParam(uri.buildUpon()
                .appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter("account_name", account.name)
                .appendQueryParameter("account_type", account.type).build());
    }


    @Override
    public Uri uri(UriParams uriParams)
    {
        return mDelegate.uri(params(mAccount, uriParams));
    }


    @Override
    public ContentProviderOperation.Builder insertBuilder(UriParams uriParams)
    {
        return mDelegate.insertBuilder(params(mAccount, uriParams));
    }


    @Override
    public ContentProviderOperation.Builder updateBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext)
    {
        return mDelegate.updateBuilder(params(mAccount, uriParams), predicate, transactionContext);
    }


    @Override
    public ContentProviderOperation.Builder deleteBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext)
    {
        return mDelegate.deleteBuilder(params(mAccount, uriParams), predicate, transactionContext);
    }
}
