// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.tables;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.net.Uri;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.TransactionContext;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.predicates.AccountEq;
import org.dmfs.android.contentpal.predicates.AllOf;


/** The rows of one account: inserts get the account, updates and deletes only touch its rows. */
public final class AccountScoped<T> implements Table<T>
{
    private final Account mAccount;
    private final Table<T> mDelegate;


    public AccountScoped(Account account, Table<T> delegate)
    {
        mAccount = account;
        mDelegate = delegate;
    }


    @Override
    public Uri uri(UriParams uriParams)
    {
        return mDelegate.uri(uriParams);
    }


    @Override
    public ContentProviderOperation.Builder insertBuilder(UriParams uriParams)
    {
        return mDelegate.insertBuilder(uriParams).withValue("account_name", mAccount.name).withValue("account_type", mAccount.type);
    }


    @Override
    public ContentProviderOperation.Builder updateBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext)
    {
        return mDelegate.updateBuilder(uriParams, new AllOf<T>(predicate, new AccountEq<>(mAccount)), transactionContext);
    }


    @Override
    public ContentProviderOperation.Builder deleteBuilder(UriParams uriParams, Predicate<? super T> predicate, TransactionContext transactionContext)
    {
        return mDelegate.deleteBuilder(uriParams, new AllOf<T>(predicate, new AccountEq<>(mAccount)), transactionContext);
    }
}
