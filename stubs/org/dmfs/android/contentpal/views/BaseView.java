// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.views;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.os.RemoteException;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.tables.BaseTable;
import org.dmfs.android.contentpal.transactions.EmptyTransactionContext;
import org.dmfs.jems.optional.Optional;


/** Queries a table through a ContentProviderClient. */
public final class BaseView<T> implements View<T>
{
    private final ContentProviderClient mClient;
    private final Table<T> mTable;


    public BaseView(ContentProviderClient client, Table<T> table)
    {
        mClient = client;
        mTable = table;
    }


    @Override
    public Cursor rows(UriParams uriParams, Projection<? super T> projection, Predicate<? super T> predicate, Optional<String> sorting) throws RemoteException
    {
        return mClient.query(mTable.uri(uriParams), projection.toArray(), predicate.selection(EmptyTransactionContext.INSTANCE).toString(),
                BaseTable.args(predicate, EmptyTransactionContext.INSTANCE), sorting.isPresent() ? sorting.value() : null);
    }


    @Override
    public Table<T> table()
    {
        return mTable;
    }
}
