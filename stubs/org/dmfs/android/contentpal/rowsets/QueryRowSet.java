// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowsets;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.RemoteException;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.RowReference;
import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.references.RowUriReference;
import org.dmfs.android.contentpal.rowsnapshots.ValuesRowDataSnapshot;
import org.dmfs.jems.optional.elementary.Absent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


/** The rows of a view that match the predicate, queried anew on each iteration. */
public final class QueryRowSet<T> implements RowSet<T>
{
    private final View<T> mView;
    private final Projection<? super T> mProjection;
    private final Predicate<? super T> mPredicate;


    public QueryRowSet(View<T> view, Projection<? super T> projection, Predicate<? super T> predicate)
    {
        mView = view;
        mProjection = projection;
        mPredicate = predicate;
    }


    @Override
    public Iterator<RowSnapshot<T>> iterator()
    {
        List<String> columns = new ArrayList<>(Arrays.asList(mProjection.toArray()));
        if (!columns.contains("_id"))
        {
            columns.add("_id");
        }
        String[] projection = columns.toArray(new String[0]);
        List<RowSnapshot<T>> rows = new ArrayList<>();
        try (Cursor cursor = mView.rows(UriParams.EMPTY, () -> projection, mPredicate, Absent.absent()))
        {
            while (cursor != null && cursor.moveToNext())
            {
                Map<String, String> values = new HashMap<>();
                Map<String, byte[]> blobs = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); ++i)
                {
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_BLOB)
                    {
                        blobs.put(cursor.getColumnName(i), cursor.getBlob(i));
                    }
                    else if (!cursor.isNull(i))
                    {
                        values.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                final RowReference<T> reference = new RowUriReference<>(
                        ContentUris.withAppendedId(mView.table().uri(UriParams.EMPTY), cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
                final RowDataSnapshot<T> data = new ValuesRowDataSnapshot<>(values, blobs);
                rows.add(new RowSnapshot<T>()
                {
                    @Override
                    public RowReference<T> reference()
                    {
                        return reference;
                    }


                    @Override
                    public RowDataSnapshot<T> values()
                    {
                        return data;
                    }
                });
            }
        }
        catch (RemoteException e)
        {
            throw new RuntimeException("Query failed", e);
        }
        return rows.iterator();
    }
}
