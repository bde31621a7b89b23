// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.projections;

import org.dmfs.android.contentpal.Projection;

import java.util.LinkedHashSet;
import java.util.Set;


/** The columns of all given projections, each once. */
public final class Composite<T> implements Projection<T>
{
    private final Projection<? super T>[] mProjections;


    @SafeVarargs
    public Composite(Projection<? super T>... projections)
    {
        mProjections = projections;
    }


    @Override
    public String[] toArray()
    {
        Set<String> columns = new LinkedHashSet<>();
        for (Projection<? super T> projection : mProjections)
        {
            java.util.Collections.addAll(columns, projection.toArray());
        }
        return columns.toArray(new String[0]);
    }
}
