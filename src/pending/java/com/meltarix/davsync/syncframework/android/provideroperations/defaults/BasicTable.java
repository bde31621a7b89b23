/*
 * Reads rows of a content provider table through queries built lazily. query only stores the
 * selection, its arguments and the sort order; the provider is called each time iterator() runs.
 * The returned RowIterator walks the cursor, wrapping the current position in a CursorRow and then
 * moving on. The cursor is closed when the result is empty, when iteration passes the last row, or
 * when an exception escapes hasNext or next.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.android.provideroperations.Query;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.Table;
import com.meltarix.davsync.syncframework.android.provideroperations.rows.CursorRow;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.dmfs.iterators.AbstractBaseIterator;
import org.dmfs.iterators.EmptyIterator;

public final class BasicTable implements Table
{

    private final ContentProviderClient mProvider;

    private final Uri mTable;

    private final String[] mProjection;


    public BasicTable(ContentProviderClient provider, Uri table, String[] projection)
    {
        mProvider = provider;
        mTable = table;
        mProjection = projection;
    }


    @Override
    public Query query(String where, String[] whereArgs, String sorting)
    {

        // No provider call happens here; the query runs when iteration starts.
        return new SimpleQuery(where, whereArgs, sorting);
    }

    private final class SimpleQuery implements Query
    {
        private final String mWhere;
        private final String[] mWhereArgs;
        private final String mSorting;


        public SimpleQuery(String where, String[] whereArgs, String sorting)
        {
            mWhere = where;
            mWhereArgs = whereArgs;
            mSorting = sorting;
        }


        @Override
        public Iterator<Row> iterator()
        {
            final Cursor cursor;
            try
            {
                // Each iterator() call runs a new provider query, so iterating the same Query
                // twice queries twice.
                cursor = mProvider.query(mTable, mProjection, mWhere, mWhereArgs, mSorting);
            }
            catch (RemoteException e)
            {
                // Iterator.iterator cannot throw the checked RemoteException, so it is wrapped in
                // an unchecked exception that names the table uri.
                throw new RuntimeException(String.format("Can't read table %s", mTable.toString()), e);

            }
            // A null cursor from the provider is treated as a result with no rows.
            if (cursor == null)
            {
                return EmptyIterator.instance();
            }
            // Moves the cursor onto the first row, where RowIterator expects it to start. For an
            // empty result, the cursor is closed right away.
            if (!cursor.moveToFirst())
            {
                cursor.close();
                return EmptyIterator.instance();
            }
            return new RowIterator(cursor);
        }

        private final class RowIterator extends AbstractBaseIterator<Row>
        {

            private final Cursor mCursor;


            public RowIterator(Cursor cursor)
            {
                mCursor = cursor;
            }


            @Override
            public boolean hasNext()
            {
                // Once the cursor is closed, whether at the end or after a failure, hasNext keeps
                // returning false.
                if (mCursor.isClosed())
                {
                    return false;
                }
                try
                {
                    // isAfterLast marks the end, and the first hasNext call that sees it closes
                    // the cursor.
                    if (mCursor.isAfterLast())
                    {
                        mCursor.close();
                        return false;
                    }
                    return true;
                }
                catch (Exception e)
                {
                    // Closes the cursor before rethrowing, so a failing read does not leave it
                    // open.
                    mCursor.close();
                    throw e;
                }
            }


            @Override
            public Row next()
            {
                try
                {
                    if (hasNext())
                    {
                        // The row is created while the cursor sits on the current row, and the
                        // cursor then advances for the next call.
                        CursorRow result = new CursorRow(mTable, mCursor);
                        mCursor.moveToNext();
                        return result;
                    }
                    else
                    {
                        // This exception also passes through the catch below, which closes the
                        // cursor before rethrowing.
                        throw new NoSuchElementException("No more rows to iterate");
                    }
                }
                catch (Exception e)
                {
                    mCursor.close();
                    throw e;
                }
            }
        }
    }
}
