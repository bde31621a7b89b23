// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowsets;

import org.dmfs.android.contentpal.RowSet;
import org.dmfs.android.contentpal.RowSnapshot;

import java.util.Iterator;


public abstract class DelegatingRowSet<T> implements RowSet<T>
{
    private final RowSet<T> mDelegate;


    public DelegatingRowSet(RowSet<T> delegate)
    {
        mDelegate = delegate;
    }


    @Override
    public final Iterator<RowSnapshot<T>> iterator()
    {
        return mDelegate.iterator();
    }
}
