// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

public final class EqCol<T> extends Plain<T>
{
    public EqCol(String column1, String column2)
    {
        super(column1 + " = " + column2);
    }
}
