// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

public final class LikeArg<T> extends Plain<T>
{
    public LikeArg(String column, Object pattern)
    {
        super(column + " like ?", String.valueOf(pattern));
    }
}
