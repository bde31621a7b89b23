// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.tools;

import android.database.Cursor;
import android.os.RemoteException;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.UriParams;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.projections.IdProjection;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.single.Single;


/** The number of rows of the view that match the predicate. */
public final class RowCount<T> implements Single<Integer>
{
    private final View<T> mView;
    private final Predicate<? super T> mPredicate;


    public RowCount(View<T> view, Predicate<? super T> predicate)
    {
        mView = view;
        mPredicate = predicate;
    }


    @Override
    public Integer value()
    {
        try (Cursor cursor = mView.rows(UriParams.EMPTY, new IdProjection<T>(), mPredicate, Absent.absent()))
        {
            return cursor == null ? 0 : cursor.getCount();
        }
        catch (RemoteException e)
        {
            throw new RuntimeException("Query failed", e);
        }
    }
}
