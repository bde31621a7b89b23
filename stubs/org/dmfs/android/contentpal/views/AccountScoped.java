// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.views;

import android.accounts.Account;
import android.database.Cursor;
import android.os.RemoteException;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.predicates.AccountEq;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.jems.optional.Optional;


/** The rows of one account. */
public final class AccountScoped<T> implements View<T>
{
    private final Account mAccount;
    private final View<T> mDelegate;


    public AccountScoped(Account account, View<T> delegate)
    {
        mAccount = account;
        mDelegate = delegate;
    }


    @Override
    public Cursor rows(UriParams uriParams, Projection<? super T> projection, Predicate<? super T> predicate, Optional<String> sorting) throws RemoteException
    {
        return mDelegate.rows(uriParams, projection, new AllOf<T>(predicate, new AccountEq<>(mAccount)), sorting);
    }


    @Override
    public Table<T> table()
    {
        return new org.dmfs.android.contentpal.tables.AccountScoped<>(mAccount, mDelegate.table());
    }
}
