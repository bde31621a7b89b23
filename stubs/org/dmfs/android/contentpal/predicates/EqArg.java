// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

public final class EqArg<T> extends Plain<T>
{
    public EqArg(String column, Object value)
    {
        super(column + " = ?", String.valueOf(value));
    }
}
