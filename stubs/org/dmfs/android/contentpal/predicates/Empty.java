// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

/** The column is null or empty. */
public final class Empty<T> extends Plain<T>
{
    public Empty(String column)
    {
        super("(" + column + " is null or " + column + " = '')");
    }
}
