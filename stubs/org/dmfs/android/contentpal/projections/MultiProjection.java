// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.projections;

import org.dmfs.android.contentpal.Projection;


public final class MultiProjection<T> implements Projection<T>
{
    private final String[] mColumns;


    public MultiProjection(String... columns)
    {
        mColumns = columns;
    }


    @Override
    public String[] toArray()
    {
        return mColumns.clone();
    }
}
