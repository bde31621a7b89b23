// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

public final class IdIn<T> extends DelegatingPredicate<T>
{
    public IdIn(Iterable<Long> ids)
    {
        super(new In<>("_id", ids));
    }
}
