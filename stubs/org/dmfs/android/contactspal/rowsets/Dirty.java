// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.rowsets;

import org.dmfs.android.contentpal.Projection;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.rowsets.DelegatingRowSet;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;


/** The dirty rows of the view. */
public final class Dirty<T> extends DelegatingRowSet<T>
{
    public Dirty(View<T> view, Projection<? super T> projection)
    {
        super(new QueryRowSet<>(view, projection, new EqArg<>("dirty", 1)));
    }
}
