// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowsets;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/** The rows of the first iteration, kept for all later ones. */
public final class Frozen<T> implements RowSet<T>
{
    private final RowSet<T> mDelegate;
    private List<RowSnapshot<T>> mRows;


    public Frozen(RowSet<T> delegate)
    {
        mDelegate = delegate;
    }


    @Override
    public Iterator<RowSnapshot<T>> iterator()
    {
        if (mRows == null)
        {
            List<RowSnapshot<T>> rows = new ArrayList<>();
            for (RowSnapshot<T> row : mDelegate)
            {
                rows.add(row);
            }
            mRows = rows;
        }
        return mRows.iterator();
    }
}
