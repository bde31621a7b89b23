// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.projections;

import org.dmfs.android.contentpal.Projection;


public abstract class DelegatingProjection<T> implements Projection<T>
{
    private final Projection<T> mDelegate;


    public DelegatingProjection(Projection<T> delegate)
    {
        mDelegate = delegate;
    }


    @Override
    public final String[] toArray()
    {
        return mDelegate.toArray();
    }
}
