// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.views;

import android.database.Cursor;
import android.os.RemoteException;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.View;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Present;


/** The view in the given sort order. */
public final class Sorted<T> implements View<T>
{
    private final String mSortOrder;
    private final View<T> mDelegate;


    public Sorted(String sortOrder, View<T> delegate)
    {
        mSortOrder = sortOrder;
        mDelegate = delegate;
    }


    @Override
    public Cursor rows(UriParams uriParams, Projection<? super T> projection, Predicate<? super T> predicate, Optional<String> sorting) throws RemoteException
    {
        return mDelegate.rows(uriParams, projection, predicate, new Present<>(mSortOrder));
    }


    @Override
    public Table<T> table()
    {
        return mDelegate.table();
    }
}
