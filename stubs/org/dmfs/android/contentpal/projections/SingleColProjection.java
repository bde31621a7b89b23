// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.projections;

import org.dmfs.android.contentpal.Projection;


public final class SingleColProjection<T> implements Projection<T>
{
    private final String mColumn;


    public SingleColProjection(String column)
    {
        mColumn = column;
    }


    @Override
    public String[] toArray()
    {
        return new String[] { mColumn };
    }
}
