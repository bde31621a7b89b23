// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

public final class IsNull<T> extends Plain<T>
{
    public IsNull(String column)
    {
        super(column + " is null");
    }
}
