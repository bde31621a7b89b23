// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

public interface RowSet<T> extends Iterable<RowSnapshot<T>>
{
}
