// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import org.dmfs.android.contentpal.Predicate;


public final class AnyOf<T> extends Joined<T>
{
    @SafeVarargs
    public AnyOf(Predicate<? super T>... predicates)
    {
        super(" or ", predicates);
    }
}
