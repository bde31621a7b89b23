// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

public final class NotNull<T> extends Plain<T>
{
    public NotNull(String column)
    {
        super(column + " is not null");
    }
}
